package startride

import app.data2.Fetcher
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.startride.StartRideViewModel
import vehicle.StartRideContinuation
import vehicle.StartRideWaitContinuation

class StartRideClickAction(
    
        private val viewModel: StartRideViewModel,
        private val location: LatLng?,
) 
{
    suspend operator fun invoke(): Any? {
        
                // The repository supplies the cache config and the wait continuation.
                val repository = viewModel.vehicleRepository
                val args = viewModel.startArgs

                // Builds a new Fetcher per click from startArgs; a null location sends null for
                // both coordinates, b before a.
                val fetcher = Fetcher(
                    source = StartRideContinuation(
                        repository,
                        args.vehicleId,
                        location?.b,
                        location?.a,
                        args.options,
                        null
                    ),
                    cache = repository.config,
                    onFetched = StartRideWaitContinuation(repository, null)
                )

                return fetcher.flow.first()
            
    }
}
