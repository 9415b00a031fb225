package app.ui.taxi

import android.os.RemoteException
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

class UnregisterOnDispose(private val handleRef: Ref.ObjectRef<re.p_2>) : DisposableEffectResult {
    override fun dispose() {
        handleRef.element?.let { intercept ->
            try {
                intercept.a.q()
            } catch (exception: RemoteException) {
                // A RemoteException is not swallowed. It is rethrown wrapped, so disposal fails
                // visibly.
                throw le.b_2(exception)
            }
        }
    }
}
