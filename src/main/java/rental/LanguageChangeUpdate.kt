/*
 * Watches the rider preferences. When a received value differs from the view model's current
 * query, it reloads the zones. It then either refreshes the current ride poller, if a rental is
 * active, or requests the model details again for the current selection.
 */
package rental

import app.data2.Fetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.usecases.execute
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

// --- Reload data when the language changes ---

class LanguageChangeUpdate(private val model: RentalHomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.riderAppPreferencesRepository.preferences.collect(LanguageMapCollector(LanguageChangeCollector(model, scope)))
    }

    class LanguageChangeCollector(private val model: RentalHomeViewModel, private val scope: CoroutineScope) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val changedZoneId = value
            // If the value equals the last query, nothing is reloaded.
            if (changedZoneId != model.query) {
                model.fetchZones(scope, changedZoneId)
                if (model.activeRental.value != null) {
                    // Active rental: refresh the current ride poller.
                    Fetcher.recordTimestamp(model.currentRidePoller)
                } else {
                    // No active rental: request again with the current selection.
                    val zones = model.selectedRentZone.value as RentalZones?
                    val dates = model.rentalDates.value as RentalDates
                    // Zones and vehicle model may be null, but the rental dates are cast as
                    // non-null and must already be set.
                    val vehicleModel = model.rentVehicleModel.value as RentVehicleModel?
                    val modelId = vehicleModel?.id
                    // Model details are requested only when both zone ids, a non-empty start date
                    // and a vehicle model id are all present; otherwise only the zone fetch runs.
                    if (zones != null && zones.startZoneId != null && zones.endZoneId != null && dates.startDate.length != 0 && modelId != null) {
                        model.scope.execute(scope, request = ModelDetailsContinuation(model, zones, dates, modelId), onSuccess = ModelDetailsLoader(model, null) as suspend (Any?) -> Unit)
                    }
                }
            }
        }

    }
}
