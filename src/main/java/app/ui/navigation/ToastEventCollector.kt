package app.ui.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Displays toast events received from a flow. If there's currently
 * another toast being displayed, it is first canceled.
 */
class ToastEventCollector(
    private val context: Context,
    private val toast: MutableState<Toast?>,
    private val bottomOffset: Int,
) : FlowCollector<ToastData> {
    /**
     * makeText's result is shown inside apply, which the ShowToast lint check does not recognize.
     */
    @SuppressLint("ShowToast")
    override suspend fun emit(value: ToastData) {
        // Cancel the previous toast if one exists.
        toast.value?.cancel()

        // Display the new toast.
        val newToast = Toast
            .makeText(context, value.message, value.duration)
            .apply {
                // Anchored to bottom centre, raised by bottomOffset pixels.
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomOffset)
                show()
            }

        // Stored so the next event can cancel this toast before showing its own.
        toast.value = newToast
    }
}
