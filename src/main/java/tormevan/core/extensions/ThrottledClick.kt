package tormevan.core.extensions

import android.os.SystemClock
import androidx.compose.runtime.MutableState

// Forwards a click only if more than 300 ms have passed since the last forwarded one.
class ThrottledClick(
    private val onClick: () -> Unit,
    private val lastClickTime: MutableState<Long>
) : () -> Unit {
    override operator fun invoke() {
        // elapsedRealtime is not affected by wall-clock changes, so the 300 ms window holds.
        if (lastClickTime.value + 300 < SystemClock.elapsedRealtime()) {
            lastClickTime.value = SystemClock.elapsedRealtime()
            onClick()
        }
    }
}
