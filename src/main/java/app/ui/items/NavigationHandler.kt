/*
 * Disposable-effect body that asks the given FocusRequester for focus when the effect starts, then
 * hands back a NavigationDisposeResult as its cleanup.
 */
package app.ui.items

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester

internal class NavigationHandler(private val navigator: FocusRequester) :
    Function1<DisposableEffectScope, DisposableEffectResult> {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        navigator.requestFocus()
        return NavigationDisposeResult()
    }
}
