/*
 * Hides the rationale by clearing the shared flag, then runs the denial callback.
 */
package app.camera3

import androidx.compose.runtime.MutableState

class DenyPermissionAction(
    private val state: MutableState<Boolean>,
    private val onDenied: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        onDenied()
    }
}
