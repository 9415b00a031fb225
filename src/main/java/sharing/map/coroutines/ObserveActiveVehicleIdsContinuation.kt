/*
 * Keeps the scan button or the action card in step with the selected vehicles. Settings are read
 * again on every emission, so a changed qrScanEnabled takes effect, and collect suspends for as
 * long as the flow keeps running.
 */
package sharing.map.coroutines

import android.view.View
import kotlinx.coroutines.flow.first

suspend fun SharingMapFragment.ObserveActiveVehicleIdsContinuation() {
    sharingViewModel.selectedVehicleNames.collect { activeVehicles ->
        val settingsInMap = sharingViewModel.riderSettingsRepository.settingsFlow().first()
        if (settingsInMap.qrScanEnabled != null) {
            if (settingsInMap.qrScanEnabled == true) {
                binding.scanButton.visibility = if (activeVehicles.isNotEmpty()) View.GONE else View.VISIBLE
            } else {
                val passengers = sharingViewModel.passengerCount.value.toInt()
                // With 1 vehicle and 2 passengers the card stays visible. At 2 and 2 it becomes
                // INVISIBLE, which still keeps its layout space.
                binding.actionCard.visibility =
                    if (activeVehicles.size < passengers) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
            }
        }
    }
}
