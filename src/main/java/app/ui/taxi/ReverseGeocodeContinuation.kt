package app.ui.taxi

import com.google.android.gms.maps.model.LatLng
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel

/**
 * Holds a view model and a point so that reverse geocoding can run later from a suspend context.
 */
class ReverseGeocodeContinuation(
    private val viewModel: ChoosePlaceOnMapViewModel,
    private val latLng: LatLng,
) {
    /**
     * Named arguments pass longitude and latitude explicitly, so they cannot be swapped.
     */
    suspend fun invoke() =
        viewModel.taxiRepository.reverseGeocode(longitude = latLng.longitude, latitude = latLng.latitude)
}
