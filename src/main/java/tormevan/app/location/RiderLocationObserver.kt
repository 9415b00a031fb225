package tormevan.app.location

import android.content.Context
import android.location.Location
import app.data.localization.LocalizationContext
import app.helpers.AppHelpers
import location.LoadAppCoroutine
import tormevan.core.location.LocationObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RiderLocationObserver(
    context: Context,
    val locationSink: LocalizationContext,
) : LocationObserver(context) {
    var updateJob: Job? = null
    var paused : Boolean= false
    override fun updateLocation(location: Location?, isFresh: Boolean) {
        // The base observer is updated even while paused; only the follow-up coroutine is skipped.
        super.updateLocation(location, isFresh)
        if (!paused) {
            val job = updateJob
            // A new job replaces the stored one only when none exists or its b() check is false.
            if (job == null || !job.b()) {
                val coroutineScope = AppHelpers.getLifecycleScope(lifecycleOwner)
                updateJob = coroutineScope.launch(Dispatchers.IO, block = LoadAppCoroutine(this, location, null))
            }
        }
    }
}
