package app.chat.launch

import tormevan.app.data.user.User

/**
 * The built-in (Zendesk) support chat's state, shared by the application, the activity, the support screen and
 * the chat observer. The app configures Intercom as its chat (ChatSupport), so the built-in chat stays off
 * unless zendeskEnabled is set before the application starts it.
 */
object SupportChatState {

    /** Whether the application initialises the built-in chat (ZendeskInitAction). */
    @JvmField
    var zendeskEnabled: Boolean = false

    /** The support screen offers the built-in chat only while it is on. */
    val enabled: Boolean
        get() = zendeskEnabled

    /** Armed by ZendeskReconnectAction; the observer posts at most one notification per arming. */
    @JvmField
    var shouldNotify: Boolean = false

    /** The last chat log the observer has seen, so one message is notified once. */
    @JvmField
    var lastNotifiedLogId: String? = null

    /** Whether the chat screen is showing; ChatLauncher resets it before it opens the chat. */
    @JvmField
    var isOpen: Boolean = false

    /** The signed-in user the chat was last started for. */
    var user: User? = null
        private set

    /** Starts a chat for the signed-in user, before ChatLauncher opens it. */
    fun start(user: User) {
        this.user = user
    }
}
