package analytics

import telemetry.Telemetry
import timber.log.Timber

/**
 * Records the app's analytics events. No analytics service is in the build (a stand-in): each
 * event is logged and kept as a breadcrumb of the crash-reporting stand-in, telemetry.Telemetry.
 */
class AnalyticsTracker {

    /**
     * The event reads "category | message | label | value"; absent parts are left out.
     */
    fun track(category: String, message: String?, label: String?, value: Long?) {
        val event = listOfNotNull(category, message, label, value?.toString()).joinToString(" | ")
        Timber.tag("Analytics").i(event)
        Telemetry.getInstance().track(event)
    }

    /**
     * A sharing ride was ended (VehicleRepository.endRide, after the server's answer).
     */
    fun rideEnded() {
        track("SHARING", "ride ended", null, null)
    }
}
