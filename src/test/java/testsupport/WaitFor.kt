package testsupport

import android.app.Activity
import android.content.Intent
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

/**
 * The activity that [activity] has started and [which] picks, once it has; what else was started beside it (such as
 * the home screen's notification permission request, which may come before or after it) is passed over.
 */
fun startedActivity(activity: Activity, which: (Intent) -> Boolean): Intent {
    val opened = mutableListOf<Intent>()
    waitFor { opened += generateSequence { shadowOf(activity).nextStartedActivity }; opened.any(which) }
    return opened.first(which)
}
