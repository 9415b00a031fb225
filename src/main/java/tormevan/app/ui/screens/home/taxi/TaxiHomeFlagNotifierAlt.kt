/*
 * Calls onNotify with true only when the boolean state currently holds true, and does nothing
 * otherwise.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.compose.runtime.MutableState

class TaxiHomeFlagNotifierAlt(
    val onNotify: (Boolean) -> Unit,
    val state: MutableState<Boolean>,
) {
    fun run() {
        if (!state.value) return
        onNotify(true)
    }
}
