/*
 * Removes the polyline held in the shared ref when the owning disposable effect leaves
 * composition.
 */
package app.ui.taxi

import android.os.RemoteException
import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlin.jvm.internal.Ref

class UnregisterOnDispose(private val handleRef: Ref.ObjectRef<Polyline?>) : DisposableEffectResult {
    override fun dispose() {
        // A null element does nothing. A remote failure during removal is rethrown wrapped in the
        // maps library's runtime exception type.
        handleRef.element?.let { intercept ->
            try {
                intercept.remove()
            } catch (exception: RemoteException) {
                throw RuntimeRemoteException(exception)
            }
        }
    }
}
