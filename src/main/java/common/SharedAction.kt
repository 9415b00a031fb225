package common

import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tormevan.app.RiderApplication
import tormevan.app.ScreenOpenCoroutine

/**
 * The push-notification open callbacks, picked by id. 10: the application's; a notification whose
 * data names a "screen" stores it as the deep-link screen (ScreenOpenCoroutine), in the given scope.
 */
class SharedAction(
    val id: Int,
    val scope: CoroutineScope,
    val application: RiderApplication,
) : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        when (id) {
            10 -> {
                val payload = result?.notification?.additionalData ?: return
                scope.launch { ScreenOpenCoroutine(application, payload).invokeSuspend() }
            }
            else -> throw IllegalArgumentException("No notification callback with id $id")
        }
    }
}
