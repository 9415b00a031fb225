/*
 * Acts as a DisposableEffect body that ties a TaxiWhereToGoSheetObserver to a lifecycle. Each
 * invocation wraps the shared boolean state in a new observer and adds that observer to the
 * lifecycle. It then returns a disposable result built from the same lifecycle and observer.
 */
package tormevan.app.features.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import tormevan.app.ui.screens.taxiwheretogo.LifecycleObserverDisposable
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoSheetObserver

class LifecycleObserverRegistrar(
    private val lifecycle: Lifecycle,
    private val state: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A fresh observer is built on every effect run, so each registration is paired with its
        // own returned result.
        val observer = TaxiWhereToGoSheetObserver(state)
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer)
    }
}
