package app.time

import android.os.SystemClock
import app.preferences2.AppPreferences
import java.time.Instant

/**
 * The server's clock as the app last calibrated it: the token timestamp (epoch seconds) plus the
 * time elapsed since the calibration mark (elapsedRealtime millis). The device clock is kept while
 * it lies strictly within a minute of that estimate, and replaced by the estimate otherwise; with
 * no calibration stored, the device clock is used.
 */
fun currentServerInstant(preferences: AppPreferences): Instant {
    val now = Instant.now()
    val serverSeconds = preferences.accessTokenTimestamp ?: return now
    val calibratedAt = preferences.utcCalibrationTimestamp ?: return now
    // After a reboot the boot clock restarts below the mark, and the estimate would lie in the past.
    if (SystemClock.elapsedRealtime() < calibratedAt) return now
    val estimate = serverSeconds + (SystemClock.elapsedRealtime() - calibratedAt) / 1000
    return if (now.epochSecond >= estimate + 60 || now.epochSecond <= estimate - 60) {
        Instant.ofEpochSecond(estimate)
    } else {
        now
    }
}
