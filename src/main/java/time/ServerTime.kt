package time

import android.os.SystemClock
import app.preferences.AppPreferencesImpl
import java.time.Instant

/**
 * The server's clock: the calibrated UTC time plus the time elapsed since the calibration, read
 * from the boot clock so that a changed device clock does not move it. Without a stored
 * calibration it is the device clock.
 */
fun serverNow(preferences: AppPreferencesImpl): Instant {
    val calibrated = preferences.utcTimeCalibrated
    val elapsedAtCalibration = preferences.utcTimeCalibratedElapsedMillisSinceBoot
    if (calibrated == null || elapsedAtCalibration == null || SystemClock.elapsedRealtime() < elapsedAtCalibration) {
        return Instant.now()
    }
    return Instant.ofEpochMilli(calibrated + (SystemClock.elapsedRealtime() - elapsedAtCalibration))
}
