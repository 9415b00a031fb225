package tormevan.app

import android.content.Context

import com.onesignal.u2_2
import com.onesignal.z3_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoteNotificationReceivedHandler : z3_2.x_2 {

    /**
     * This never returns normally; every call ends in a NullPointerException.
     */
    override fun remoteNotificationReceived(
        context: Context?,
        notificationReceivedEvent: u2_2?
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
