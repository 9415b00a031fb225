package tormevan.app.location

import android.content.Context
import android.location.Location
import app.data.localization.LocalizationContext
import app.helpers.AppHelpers
import location.LoadAppCoroutine
import tormevan.core.location.LocationObserver
import wt.c2_2
import wt.f_2
import wt.t0_2

class RiderLocationObserver(
    context: Context,
    val locationSink: LocalizationContext,
) : LocationObserver(context) {
    var updateJob: c2_2? = null
    var paused : Boolean= false
    override fun updateLocation(location: Location?, isFresh: Boolean) {
        // The base observer is updated even while paused; only the follow-up coroutine is skipped.
        super.updateLocation(location, isFresh)
        if (!paused) {
            val job = updateJob
            // A new job replaces the stored one only when none exists or its b() check is false.
            if (job == null || !job.b()) {
                val coroutineScope = AppHelpers.getLifecycleScope(lifecycleOwner)
                updateJob = f_2.h(coroutineScope, t0_2.b, null, LoadAppCoroutine(this, location, null), 2)
            }
        }
    }
}
