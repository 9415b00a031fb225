package tormevan.app.ui.screens.taxiwheretogo

import android.location.Location
import tormevan.app.data.taxi.Place

private suspend fun userLocationToPlace(viewModel: TaxiWhereToGoViewModel, l: Location): Place? {
    // Longitude goes first, then latitude; the result is null when reverseGeocode returns null.
    return viewModel.placesService.reverseGeocode(l.longitude, l.latitude)
}
