/*
 * Mirrors whether a lifecycle is resumed into a Compose state flag.
 */
package tormevan.app.ui.screens.taxiwheretogo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import androidx.compose.runtime.MutableState

internal class TaxiWhereToGoSheetObserver(
    private val state: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // E.g. ON_RESUME targets RESUMED, giving true, while ON_PAUSE targets STARTED, giving
        // false.
        state.value = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
    }
}
