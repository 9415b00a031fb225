package io.intercom.android.sdk.push

import android.app.Application
import io.intercom.android.sdk.Intercom

/**
 * Stand-in for the support-chat SDK's push client (the SDK is not served). It tells the chat's pushes
 * from others by an "intercom"-prefixed data key, hands those to the Intercom stand-in and keeps the
 * last device token it was given; it reaches no server.
 */
class IntercomPushClient {

    fun isIntercomPush(data: Map<String, String>): Boolean = data.keys.any { it.startsWith("intercom") }

    fun handlePush(application: Application, data: Map<String, String>) {
        Intercom.client().handlePushMessage()
    }

    fun sendTokenToIntercom(application: Application, token: String) {
        pushToken = token
    }

    companion object {
        /** The last device token handed on, or null before the first one. */
        @JvmStatic
        var pushToken: String? = null
            private set
    }
}
