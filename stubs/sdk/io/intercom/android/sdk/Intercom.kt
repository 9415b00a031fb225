package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

/**
 * Stand-in for the Intercom support-chat client (its SDK is not served; the chat service can't be had here).
 * It keeps what the app hands it, the signed-in user, the user's attributes and the bottom padding, so the
 * app's chat actions run; it opens no chat and reaches no server.
 */
class Intercom private constructor(val application: Application, val apiKey: String, val appId: String) {

    /** The identified user, or null while logged out or unidentified. */
    var registration: Registration? = null
        private set
    var isLoggedIn: Boolean = false
        private set
    /** The attributes set by updateUser, later values over earlier ones. */
    val attributes: MutableMap<String, Any?> = linkedMapOf()
    var bottomPadding: Int = 0
        private set
    /** How often the messenger was asked to open, and pushes handed on. */
    var presentCount: Int = 0
        private set
    var handledPushes: Int = 0
        private set

    fun loginIdentifiedUser(registration: Registration) {
        this.registration = registration
        isLoggedIn = true
    }

    fun loginUnidentifiedUser() {
        registration = null
        isLoggedIn = true
    }

    fun logout() {
        registration = null
        isLoggedIn = false
        attributes.clear()
    }

    fun updateUser(userAttributes: UserAttributes) {
        attributes.putAll(userAttributes.values)
    }

    fun setBottomPadding(bottomPadding: Int) {
        this.bottomPadding = bottomPadding
    }

    fun present() {
        presentCount++
    }

    fun handlePushMessage() {
        handledPushes++
    }

    companion object {
        private var instance: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            instance = Intercom(application, apiKey, appId)
        }

        /** The client made by initialize, which must run first (see app.chat.launch.IntercomPushAction). */
        @JvmStatic
        fun client(): Intercom = checkNotNull(instance) { "Intercom.initialize must be called before Intercom.client()" }
    }
}
