package startride

import app.data2.Fetcher
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import tormevan.app.data.vehicle.StartRideResponse
import tormevan.app.ui.screens.startride.StartRideViewModel
import vehicle.startRideContinuation
import vehicle.startRideWaitContinuation

class StartRideClickAction(
    
        private val viewModel: StartRideViewModel,
        private val location: LatLng?,
) 
{
    suspend operator fun invoke(): StartRideResponse {
        
                // The repository supplies the dispatcher and the unauthorized continuation.
                val repository = viewModel.vehicleRepository
                val args = viewModel.startArgs

                // Builds a new Fetcher per click from startArgs; a null location sends null for
                // both coordinates, latitude before longitude.
                val fetcher = Fetcher(
                    source = { startRideContinuation(
                        repository,
                        args.vehicleId,
                        location?.latitude,
                        location?.longitude,
                        args.addonsIds,
                    ) },
                    dispatcher = repository.dispatcher,
                    onUnauthorized = { startRideWaitContinuation(repository) }
                )

                return fetcher.flow.first()
            
    }
}
