package app.ui.items

import androidx.compose.runtime.DisposableEffectResult

/** What NavigationHandler's effect hands back: leaving the composition has nothing to undo. */
internal class NavigationDisposeResult : DisposableEffectResult {
    override fun dispose() = Unit
}
