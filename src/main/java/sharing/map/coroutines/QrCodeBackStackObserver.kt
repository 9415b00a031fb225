/*
 * Turns each scan result into two actions: a settings load, launched on its own, that animates the
 * scan button, and a vehicle status request that gets a button reset action and a camera updater.
 */
package sharing.map.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/** Observes scanned QR code results while the view is started and updates the scan button and map. */
class QrCodeBackStackObserver(private val fragment: SharingMapFragment) {
  suspend fun observe() {
    // Cancels this block when the view falls below STARTED and reruns it when the view is started
    // again, so observe suspends until the view lifecycle is destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      val scope = this
      val viewModel = fragment.viewModel
      launch {
        observeScanCodeResult(viewModel, scope) { scanResult ->
          fragment.viewLifecycleOwner.lifecycleScope.launch {
            QrCodeSettingsLoader(fragment).load()
          }

          fragment.viewModel.getVehicleStatus(
            fragment.viewLifecycleOwner.lifecycleScope,
            QrCodeResetAction(fragment),
            scanResult.code,
            scanResult.isFromScanButton,
            VehicleCameraUpdater(fragment)::updateMapCameraPositionForSelectedVehicle,
          )
        }
      }
    }
  }
}
