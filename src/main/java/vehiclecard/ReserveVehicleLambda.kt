/*
 * Reserves a vehicle by building a request from the view model's ride repository, then returns the
 * first value that its Fetcher flow emits.
 */
package vehiclecard

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.first

import app.data2.Fetcher

import tormevan.app.features.map.vehiclecard.VehicleCardViewModel

import ride.ReserveVehicleRequest
import ride.ReserveVehicleSuccess

class ReserveVehicleLambda(private val viewModel: VehicleCardViewModel, private val vehicleId:Int,private val location: LatLng?) {

    suspend operator fun invoke(): Any? {
        val repository = viewModel.rideRepository
        // A null location sends null latitude and longitude; first() suspends until one emission
        // arrives, then stops collecting.
        return Fetcher(
            ReserveVehicleRequest(repository, vehicleId, location?.latitude, location?.longitude, null),
            repository.dispatcher,
            onUnauthorized = ReserveVehicleSuccess(repository, null),
        ).flow.first()
    }
}
