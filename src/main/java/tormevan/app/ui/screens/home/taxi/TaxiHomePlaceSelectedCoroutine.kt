package tormevan.app.ui.screens.home.taxi

import androidx.compose.runtime.MutableState
import maps.MapHandle

class TaxiHomePlaceSelectedCoroutine(
    val map: MapHandle?,
    val onSelected: (Boolean) -> Unit,
    val state: MutableState<Boolean>,
) {
    /**
     * Does nothing when there is no map or the flag is false.
     */
    fun run() {
        if (map == null) return
        if (!state.value) return
        onSelected(true)
    }
}
