package login

import androidx.compose.runtime.DisposableEffectResult

/** What ResetStateLambda's effect hands back: leaving the composition has nothing to undo. */
class DisposeResult : DisposableEffectResult {
    override fun dispose() = Unit
}
