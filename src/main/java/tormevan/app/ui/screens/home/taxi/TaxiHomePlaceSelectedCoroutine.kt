/*
 * Reports true through onSelected only when a map is present and the boolean state is true; if
 * either check fails, nothing is called.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap

class TaxiHomePlaceSelectedCoroutine(
    val map: GoogleMap?,
    val onSelected: (Boolean) -> Unit,
    val state: MutableState<Boolean>,
) {
    fun run() {
        if (map == null) return
        if (!state.value) return
        onSelected(true)
    }
}
