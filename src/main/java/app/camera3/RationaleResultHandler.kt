/*
 * Permission-result callback. A grant does nothing here; a denial shows the rationale when
 * showRationale is set, and otherwise calls onDismiss.
 */
package app.camera3

import androidx.compose.runtime.MutableState

class RationaleResultHandler(
    private val showRationale: Boolean,
    private val state: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) return
        if (showRationale) {
            state.value = true
        } else {
            onDismiss()
        }
    }
}
