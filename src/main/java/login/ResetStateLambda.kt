package login

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.DisposableEffectScope

class ResetStateLambda(
    private val viewModelAction: FocusRequester,
) : (DisposableEffectScope) -> DisposeResult {
    override fun invoke(
        offset: DisposableEffectScope,
    ): DisposeResult {
        // Calls requestFocus() on every invocation, then returns a new DisposeResult; the argument is unused.
        viewModelAction.requestFocus()
        return DisposeResult()
    }
}
