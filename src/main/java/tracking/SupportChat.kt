package tracking

import tormevan.app.data.user.User

/**
 * The rider that the support chat is opened for; each load or change of the user registers it
 * again.
 */
object SupportChat {
    @Volatile
    var user: User? = null
        private set

    val isInitialized: Boolean
        get() = user != null

    fun register(user: User) {
        this.user = user
    }

    internal fun clear() {
        user = null
    }
}

/**
 * Ends the support chat's session on logout.
 */
object SupportChatLogout {
    operator fun invoke() {
        SupportChat.clear()
    }
}
