/*
 * Waits for the first non-null rider settings, then sets up the vehicle card's horizontal
 * group-ride list and fills the info block with translated texts and a QR-scanner button whose
 * visibility follows those settings.
 */
package sharing.map.coroutines

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.features.sharing.map.SharingVehicleCardFragment
import utils.setOnDelayedClickListener

// Coroutine for initializing group ride setup
suspend fun GroupRideInitializer(fragment: SharingVehicleCardFragment) {
    // Suspends until the settings flow emits a non-null value, so no view is touched before then.
    val settings = fragment.viewModel.settingsRepository.riderSettings().filterNotNull().first()
    fragment.binding.let { binding ->
        binding.recyclerTwo.adapter = fragment.groupRideAdapter
        binding.recyclerTwo.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.infoBody.apply {
            // Each text is read once from the current translations value, so a later change of
            // language does not update these views.
            titleView.text = fragment.viewModel.localization.translations.value.text("group.ride.info.title")
            subtitleView.text = fragment.viewModel.localization.translations.value.text("group.ride.info.description")
            captionView.text = fragment.viewModel.localization.translations.value.text("qr.scan.text")
            fragment.viewLifecycleOwner.lifecycleScope.let { scope ->
                actionButton.setOnDelayedClickListener(scope) {
                    fragment.navigator.openQrScanner(true)
                }
            }
            // Only a value equal to false hides the button; any other value leaves it visible.
            actionButton.visibility = if (settings.groupRideScanEnabled == false) View.GONE else View.VISIBLE
        }
    }
}
