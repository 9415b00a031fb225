/*
 * Routes Firebase Cloud Messaging events to Intercom: pushes Intercom recognizes go to its client,
 * all other messages are ignored, and each new registration token is sent to Intercom.
 */
package tormevan.app.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    private val intercomPushClient = IntercomPushClient()

    override fun onMessageReceived(message: RemoteMessage) {
        val pushData = message.data
        if (intercomPushClient.isIntercomPush(pushData)) {
            intercomPushClient.handlePush(application, pushData)
        }
    }

    override fun onNewToken(token: String) {
        intercomPushClient.sendTokenToIntercom(
            application,
            token
        )
    }
}
