/*
 * Shows `iconImage` only while fewer vehicle names are selected than the passenger count and ebike
 * mode is off. Each combined emission reads the first non-null settings. A null `ebikeMode` leaves
 * the visibility unchanged. `collect()` runs until the caller is cancelled.
 */
package sharing.map.coroutines

import android.view.View
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

object ObserveMaxRidesContinuation {
    suspend fun observeMaxRides(sharingMapFragment: SharingMapFragment) {
        sharingMapFragment.viewModel
            .run {
                combine(
                    passengerCount,
                    selectedVehicleNames,
                ) { maxRides, rides ->
                    riderSettingsRepository.getSettings().filterNotNull().first().ebikeMode?.let { ebikeMode ->
                        sharingMapFragment.binding.iconImage.visibility =
                            if (rides.size < maxRides && !ebikeMode) {
                                // For example, `maxRides` 3 with 2 names and ebike mode off gives
                                // VISIBLE, while 3 names gives INVISIBLE, which keeps the layout
                                // space.
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                    }
                }
            }
            .collect()
    }
}
