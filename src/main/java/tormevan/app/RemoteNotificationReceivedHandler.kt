/*
 * Implements OneSignal's remote-notification-received callback; as written, the body throws a
 * NullPointerException at the null-asserted scope before any coroutine starts, so it never returns
 * normally.
 */
package tormevan.app

import android.content.Context

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoteNotificationReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {

    override fun remoteNotificationReceived(
        context: Context?,
        notificationReceivedEvent: OSNotificationReceivedEvent?
    ) {
        // no scope is available here, so this fails with a NullPointerException
        val scope: CoroutineScope? = null
        scope!!.launch {
            try {
                throw NullPointerException()
            } catch (e: Exception) {
            }
        }
        throw NullPointerException()
    }

}
