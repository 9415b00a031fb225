/*
 * Moves a map Marker from one LatLng to another by linear interpolation over about half a second,
 * suspending between frames.
 */
package tormevan.core.extensions

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.delay

suspend fun markerUpdatePositionContinuation(
    marker: Marker,
    fromPosition: LatLng,
    toPosition: LatLng
) {
    val frameDuration: Long = 16
    val totalDuration: Long = 500
    // Integer division: 500 / 16 = 31 frames, so the run lasts about 496 ms.
    val totalFrames = totalDuration / frameDuration
    val frameProgress = 1f / totalFrames
    for (frame in 1..totalFrames) {
        // Frame 1 gives about 0.032 and frame 31 gives about 1, so the marker ends at or very near
        // toPosition.
        val progress = frame * frameProgress
        val nextPosition = LatLng(
            (toPosition.latitude - fromPosition.latitude) * progress + fromPosition.latitude,
            (toPosition.longitude - fromPosition.longitude) * progress + fromPosition.longitude
        )
        marker.position = nextPosition
        delay(frameDuration)
    }
}
