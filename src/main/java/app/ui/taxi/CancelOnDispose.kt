/*
 * Removes the marker held in the shared ref when the owning disposable effect leaves composition.
 */
package app.ui.taxi

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.Ref

class CancelOnDispose(private val handleRef: Ref.ObjectRef<Marker?>) : DisposableEffectResult {
    override fun dispose() {
        // The ref is read only at dispose time, so whichever marker it holds then is removed. A
        // null element does nothing.
        handleRef.element?.let { handle -> handle.remove() }
    }
}
