/*
 * Requests model details for the chosen zones and dates, the given value, and the add-on ids
 * currently selected in the view model.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class ModelDetailsContinuation(
    private val viewModel: RentalHomeViewModel,
    private val point: RentalZones,
    private val dates: RentalDates,
    private val value: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Both zone ids must be set; map builds a new list from the selected ids at call time.
        return viewModel.rentRepository.modelDetails(
                point.startZoneId!!,
                point.endZoneId!!,
                dates.startDate, dates.endDate,
                value,
                viewModel.selectedAddonIds.value.map { it }
            )
    }

}
