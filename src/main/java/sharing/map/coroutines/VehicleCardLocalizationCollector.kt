/*
 * Sets the card's right label to the "ride.time" text from each localization the dialog controller
 * emits.
 */
package sharing.map.coroutines

import tormevan.app.features.sharing.map.SharingVehicleCardFragment

class VehicleCardLocalizationCollector(
    private val fragment: SharingVehicleCardFragment,
) {
    suspend fun collect() {
        fragment.viewModel.dialogController.localizationFlow().collect { localization ->
            fragment.binding.rightLabel.text = localization.text("ride.time")
        }
    }
}
