/*
 * Maps the location rationale dialog's result to a map action on the rental home view model,
 * either fitting the map to the zones or moving to the current location. Any other result does
 * nothing.
 */
package rental

internal class LocationRationaleResultHandler(private val viewModel: tormevan.app.ui.screens.home.rental.RentalHomeViewModel) {
    suspend fun handle(result: tormevan.core.ui.screens.locationrationale.LocationRationaleResult) {
        if (result == tormevan.core.ui.screens.locationrationale.LocationRationaleResult.FitToZones) {
            viewModel.fitMapToZones()
        } else if (result == tormevan.core.ui.screens.locationrationale.LocationRationaleResult.MoveToCurrentLocation) {
            viewModel.moveToCurrentLocation()
        }
    }
}
