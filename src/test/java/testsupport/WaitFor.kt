package testsupport

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Lets the main looper run, its clock passing 50 ms a turn so that delays on it run out, and the stand-in answer,
 * until [done] holds or about ten seconds pass.
 */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(50)
    }
}
