/*
 * Collects the view model's localization flow and, on each emitted Localization, writes the
 * how-to-ride and QR-scan label texts into the fragment's binding. run suspends while collecting,
 * so the caller's coroutine sets how long the labels follow updates.
 */
package sharing.map.coroutines

import app.localization.Localization
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies localized texts to the fragment's views.
 */
class LocalizationCollector(private val fragment: SharingMapFragment) {
    suspend fun run() {
        fragment.viewModel.localization.flow.collect(LocalizedTextUpdater(fragment))
    }

    /** Updates views whenever the Localization flow emits. */
    private class LocalizedTextUpdater(private val fragment: SharingMapFragment) :
            FlowCollector<Localization> {
        override suspend fun emit(value: Localization) {
            // The binding is read on every emission, so it must still exist whenever the flow
            // emits.
            val binding = fragment.binding
            binding.howToRideText.text = value.text("how.to.ride")
            binding.qrScanText.text = value.text("qr.scan.text")
        }
    }
}
