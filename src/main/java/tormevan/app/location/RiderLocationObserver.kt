package tormevan.app.location

import android.content.Context
import android.location.Location
import app.data.localization.LocalizationContext
import androidx.lifecycle.lifecycleScope
import location.loadAppCoroutine
import tormevan.core.location.LocationObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RiderLocationObserver(
    context: Context,
    val locationSink: LocalizationContext,
) : LocationObserver(context) {
    /** Whether locations come in, as the end-ride and parking-photo steps read it (null before the first). */
    val alertVisible get() = locationStateFlow
    val isEnabled get() = locationStateFlow

    var updateJob: Job? = null
    var paused : Boolean= false
    override fun updateLocation(location: Location, isFresh: Boolean) {
        // The base observer is updated even while paused; only the follow-up coroutine is skipped.
        super.updateLocation(location, isFresh)
        if (!paused) {
            val job = updateJob
            // A new job replaces the stored one only when none exists or it is no longer active.
            if (job == null || !job.isActive) {
                val coroutineScope = lifecycleOwner.lifecycleScope
                updateJob = coroutineScope.launch(Dispatchers.IO) { loadAppCoroutine(this@RiderLocationObserver, location) }
            }
        }
    }

    /** The last fresh location, under the name the vehicle card's reserve step reads it by (ObserveReserveVehicleOnOk). */
    val lastLocation get() = freshLocationFlow

    /** The last fresh location, as the map's camera step reads it (VehicleCameraUpdater). */
    val currentLocation get() = freshLocationFlow
}
