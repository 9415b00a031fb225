/*
 * Animates a map Circle over about half a second, moving its center from fromPosition to
 * toPosition. At the same pace, its radius grows from smallRadius to the location's accuracy. Each
 * of the 31 frames sets center, then radius, then waits 16 ms.
 */
package tormevan.core.extensions

import android.location.Location
import android.os.RemoteException
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.coroutines.delay

suspend fun updatePositionContinuation(
    mapMarker: Circle,
    fromPosition: LatLng,
    toPosition: LatLng,
    location: Location,
    smallRadius: Double
) {
    val frameDuration: Long = 16
    val totalDuration: Long = 500
    // 500 / 16 truncates to 31 frames.
    val totalFrames = totalDuration / frameDuration
    val frameProgress = 1f / totalFrames
    for (frame in 1..totalFrames) {
        val progress = frame * frameProgress
        val nextPosition = LatLng(
            (toPosition.latitude - fromPosition.latitude) * progress + fromPosition.latitude,
            (toPosition.longitude - fromPosition.longitude) * progress + fromPosition.longitude
        )
        // The center is updated before the radius, so a failure here leaves the radius from the
        // previous frame.
        try {
            mapMarker.center = nextPosition
        } catch (e: RemoteException) {
            // A RemoteException from the marker is rethrown wrapped in RuntimeRemoteException, ending the
            // animation.
            throw RuntimeRemoteException(e)
        }
        // Example: with accuracy 20 and smallRadius 5, progress 0.5 gives 12.5, and the last frame
        // gives about 20.
        val nextRadius = (location.accuracy - smallRadius) * progress + smallRadius
        try {
            mapMarker.radius = nextRadius
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        delay(frameDuration)
    }
}
