package tormevan.app.features.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

class LifecycleObserverRegistrar(
    private val lifecycle: Lifecycle,
    private val state: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new observer per effect run, writing visibility into the shared state.
        val observer = VisibilityObserver(state)
        lifecycle.addObserver(observer)
        // DisposableEffect disposes this handle when the effect leaves composition or restarts.
        return ObserverDisposable(lifecycle, observer)
    }
}
