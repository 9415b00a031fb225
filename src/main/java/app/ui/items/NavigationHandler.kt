package app.ui.items

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import ui.focus.r_2

internal class NavigationHandler(private val navigator: r_2) :
    Function1<DisposableEffectScope, DisposableEffectResult> {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // This runs once when the effect enters; NavigationDisposeResult is returned for disposal.
        navigator.a()
        return NavigationDisposeResult()
    }
}
