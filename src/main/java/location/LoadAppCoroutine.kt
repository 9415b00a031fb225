/*
 * Loads app data for this device at a given location and updates the observer's paused flag from
 * the reply. The device id is read first, and only an exception there becomes an error result. The
 * load runs through fetchResource on a RiderAppRepository built from the sink's repository and
 * dispatcher.
 */
package location

import android.location.Location
import app.data.localization.RiderAppRepository
import app.data.localization.loadAppSuspend
import app.data2.Result
import tormevan.app.data.app.LoadApp
import tormevan.app.location.RiderLocationObserver
import tormevan.core.extensions.deviceId

internal suspend fun loadAppCoroutine(
    observer: RiderLocationObserver,
    location: Location,
) {
    val sink =
        observer.locationSink
    val longitude = location.longitude
    val latitude = location.latitude
    val result: Result<LoadApp> =
        run {
            // Only a failure to read the device id is turned into an error result.
            val deviceId =
                try {
                    deviceId(sink.context)
                } catch (e: Exception) {
                    return@run Result.Error(e)
                }
            sink.fetchResource { RiderAppRepository(sink.repository, sink.dispatcher).loadAppSuspend(deviceId, longitude, latitude) }
        }
    if (result is Result.Success) {
        // Only a success changes paused; an error leaves it as it was. For example, status "0"
        // sets paused to false, and any other string sets it to true.
        observer.paused =
            result.data.status != "0"
    }
}
