package tormevan.core.extensions

import android.location.Location
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay

suspend fun updatePositionContinuation(
    mapMarker: re.d_2,
    fromPosition: LatLng,
    toPosition: LatLng,
    location: Location,
    smallRadius: Double
) {
    val frameDuration: Long = 16
    val totalDuration: Long = 500
    // Integer division: 500 / 16 = 31 frames, so about 496 ms of delays in total.
    val totalFrames = totalDuration / frameDuration
    val frameProgress = 1f / totalFrames
    for (frame in 1..totalFrames) {
        val progress = frame * frameProgress
        val nextPosition = LatLng(
            (toPosition.a - fromPosition.a) * progress + fromPosition.a,
            (toPosition.b - fromPosition.b) * progress + fromPosition.b
        )
        try {
            mapMarker.a.g0(nextPosition)
        } catch (e: RemoteException) {
            // A RemoteException from the marker is rethrown wrapped in le.b_2, ending the
            // animation.
            throw le.b_2(e)
        }
        // The radius moves linearly from smallRadius to location.accuracy, in step with the
        // position.
        val nextRadius = (location.accuracy - smallRadius) * progress + smallRadius
        try {
            mapMarker.a.k1(nextRadius)
        } catch (e: RemoteException) {
            throw le.b_2(e)
        }
        delay(frameDuration)
    }
}
