package belmetra.flows

import android.location.Location
import kotlinx.coroutines.flow.collect
import tormevan.app.features.belmetra.BelmeTraFragment

/** Switches the layout to state 3 on every new location. */
internal object LocationFlowObserver {
    suspend fun run(fragment: BelmeTraFragment) {
        // Any emission, even a null location, moves to state 3.
        fragment.locationObserver!!.locationFlow.collect { location: Location? ->
            fragment.updateLayoutForState(3)
        }
    }
}
