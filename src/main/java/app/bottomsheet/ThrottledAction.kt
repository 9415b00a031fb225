package app.bottomsheet

import android.os.SystemClock
import androidx.compose.runtime.MutableState

// Runs the action at most once per interval, and not at all while loading
class ThrottledAction(
    private val isLoading: Boolean,
    private val intervalMillis: Int,
    private val action: () -> Unit,
    private val lastClickTime: MutableState<Long>
) : () -> Unit {
    /**
     * isLoading is fixed when this object is built.
     */
    override fun invoke() {
        if (!isLoading) {
            // Strict comparison. With a 500 ms interval and the last run at 1000, a call at 1500
            // is ignored and one at 1501 runs.
            if (lastClickTime.value + intervalMillis < SystemClock.elapsedRealtime()) {
                lastClickTime.value = SystemClock.elapsedRealtime()
                action()
            }
        }
    }
}
