package testsupport

import android.os.Handler
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main-thread dispatcher (AndroidUiDispatcher.Main: the recomposers, LaunchedEffects and the snapshot
 * notifications run on it) lives as long as the test JVM, but after each test Robolectric empties the main looper and
 * the choreographer's callback queues. A dispatch or frame that it had asked for then is dropped while its flags still
 * say it is asked for, so it never asks again, and no later test's Compose content gets past its first composition
 * (no LaunchedEffect runs, nothing recomposes: "Compose did not get idle"). Before a test: the frames that earlier
 * tests' windows waited for are dropped with the choreographer's queue they were in (as Robolectric means), and the
 * dispatcher asks anew for its coroutines that still wait to run (such as the snapshot notifier that all tests share).
 */
fun resumeComposeDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    synchronized(field("lock").get(main)) {
        (field("toRunOnFrame").get(main) as MutableList<*>).clear()
        field("scheduledFrameDispatch").setBoolean(main, false)
        if (field("scheduledTrampolineDispatch").getBoolean(main)) {
            (field("handler").get(main) as Handler).post(field("dispatchCallback").get(main) as Runnable)
        }
    }
}
