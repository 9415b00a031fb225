package tormevan.app.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.x_2
import io.intercom.android.sdk.push.IntercomPushClient

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    private val intercomPushClient = IntercomPushClient()

    /**
     * Only pushes the Intercom client recognises are handled; every other message is ignored here.
     */
    override fun onMessageReceived(message: x_2) {
        val pushData = message.c()
        if (intercomPushClient.isIntercomPush(pushData)) {
            intercomPushClient.handlePush(application, pushData)
        }
    }

    /**
     * Each new token is forwarded to Intercom so its pushes can reach this device.
     */
    override fun onNewToken(token: String) {
        intercomPushClient.sendTokenToIntercom(
            application,
            token
        )
    }
}
