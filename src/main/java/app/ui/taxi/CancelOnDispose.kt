package app.ui.taxi

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

class CancelOnDispose(private val handleRef: Ref.ObjectRef<re.j_2>) : DisposableEffectResult {
    override fun dispose() {
        // Skips cancelling when no handle was stored in the ref.
        handleRef.element?.let { handle -> handle.c() }
    }
}
