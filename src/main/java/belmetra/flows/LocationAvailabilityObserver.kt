package belmetra.flows

import kotlinx.coroutines.flow.collect
import tormevan.app.features.belmetra.BelmeTraFragment

/** Switches the layout to state 2 once location becomes available while in state 1. */
internal object LocationAvailabilityObserver {
    suspend fun run(fragment: BelmeTraFragment) {
        // The !! throws if locationObserver is null at start.
        fragment.locationObserver!!.locationStateFlow.collect { available: Boolean? ->
            if (fragment.locationState == 1 && available == true) {
                fragment.updateLayoutForState(2)
            }
        }
    }
}
