package belmetra.flows

import kotlinx.coroutines.delay
import tormevan.app.features.belmetra.BelmeTraFragment

/** Every second, while the fragment is in state 1, re-checks the location settings. */
internal object LocationCheckLoop {
    suspend fun run(fragment: BelmeTraFragment) {
        // Never exits by itself; it ends only when the calling coroutine is cancelled at delay.
        while (true) {
            delay(1000)
            if (fragment.locationState == 1) {
                // requireContext throws if the fragment is detached when state 1 is seen.
                val context = fragment.requireContext()
                fragment.checkLocationSettings(context, onDisabled = {}, onEnabled = {
                    fragment.updateLayoutForState(2)
                })
            }
        }
    }
}
