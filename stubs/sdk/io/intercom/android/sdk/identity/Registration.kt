package io.intercom.android.sdk.identity

/** Stand-in (see io.intercom.android.sdk.Intercom): who logs in to the support chat. */
class Registration private constructor() {
    var registeredUserId: String? = null
        private set
    var registeredEmail: String? = null
        private set

    fun withUserId(userId: String): Registration = apply { registeredUserId = userId }
    fun withEmail(email: String): Registration = apply { registeredEmail = email }

    companion object {
        @JvmStatic
        fun create(): Registration = Registration()
    }
}
