/*
 * Reports true through onResult first, and then stores the given integer in the Compose state.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.compose.runtime.MutableState

class TaxiHomeFlagCoroutine(
    val onResult: (Boolean) -> Unit,
    val value: Int,
    val state: MutableState<Int>,
) {
    fun run() {
        onResult(true)
        state.value = value
    }
}
