package tracking

import app.chat.launch.IntercomLoginAction
import app.chat.launch.IntercomLogoutAction
import app.chat.launch.IntercomSupport
import tormevan.app.data.user.User

/**
 * The rider that the support chat is opened for; each load or change of the user registers it
 * again, and logs the chat (Intercom, once the app has initialised it) in as that rider.
 */
object SupportChat {
    @Volatile
    var user: User? = null
        private set

    val isInitialized: Boolean
        get() = user != null

    fun register(user: User) {
        this.user = user
        IntercomSupport.execute(IntercomLoginAction(user.id.toString(), user.email))
    }

    internal fun clear() {
        user = null
    }
}

/**
 * Ends the support chat's session on logout, Intercom's with it.
 */
object SupportChatLogout {
    operator fun invoke() {
        SupportChat.clear()
        IntercomSupport.execute(IntercomLogoutAction)
    }
}
