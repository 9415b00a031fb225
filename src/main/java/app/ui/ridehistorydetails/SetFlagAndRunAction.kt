/*
 * Wraps onClick so that dialogVisible is set to true before onClick runs. Any recomposition that
 * reads the flag sees the dialog as shown.
 */
package app.ui.ridehistorydetails

import androidx.compose.runtime.MutableState

private class SetFlagAndRunAction(private val onClick: () -> Unit, private val dialogVisible: MutableState<Boolean>)
    : () -> Unit {
    override fun invoke() {
        dialogVisible.value = true
        onClick()
    }
}
