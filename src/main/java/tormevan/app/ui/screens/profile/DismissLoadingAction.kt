/*
 * A no-argument callback that first clears focus from the given FocusManager and then runs
 * onComplete.
 */
package tormevan.app.ui.screens.profile

import androidx.compose.ui.focus.FocusManager

class DismissLoadingAction(
    private val loadingState: FocusManager,
    private val onComplete: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // With false, focus is cleared only if the focused element allows it, not forced.
        loadingState.clearFocus(false)
        onComplete()
    }
}
