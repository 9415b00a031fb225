package tormevan.app.ui.screens.taxiwheretogo

import android.location.Location
import tormevan.app.data.taxi.Place

private suspend fun userLocationToPlace(viewModel: TaxiWhereToGoViewModel, l: Location): Place? {
    // The place is the one the answer names by its details (its token); an answer without them gives null.
    return viewModel.placesService.reverseGeocode(latitude = l.latitude, longitude = l.longitude)
        .let { response -> response.details?.let { Place(response.address ?: "", l.longitude, l.latitude, it) } }
}
