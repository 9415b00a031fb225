package zendesk.chat

import android.content.Context

/**
 * Stand-in for the Zendesk chat client (its SDK is not served; the chat service can't be had here). It keeps
 * the connection state, the visitor's identity and the chat-state observers, so the app's chat actions run;
 * it reaches no server, so no agent message ever arrives.
 */
class Chat private constructor() {
    var appKey: String? = null
        private set
    var identityResets: Int = 0
        private set
    private val providers = Providers()

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }

    fun providers(): Providers = providers

    fun resetIdentity() {
        identityResets++
    }

    class Providers {
        private val connection = ConnectionProvider()
        private val chat = ChatProvider()

        fun connectionProvider(): ConnectionProvider = connection
        fun chatProvider(): ChatProvider = chat
    }

    class ConnectionProvider {
        var isConnected: Boolean = false
            private set

        fun connect() {
            isConnected = true
        }
    }

    class ChatProvider {
        /** The chat state so far: the stand-in's log stays empty. */
        val chatState = ChatState(emptyList())
        private val observers = mutableListOf<Pair<ObservationScope, Observer<ChatState>>>()

        /** Registers the observer, which at once gets the current state. */
        fun observeChatState(scope: ObservationScope, observer: Observer<ChatState>) {
            observers += scope to observer
            observer.update(chatState)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = Chat()
    }
}

/** Receives each new value. */
fun interface Observer<T> {
    fun update(value: T?)
}

/** The scope an observer is registered in. */
class ObservationScope

/** The chat's messages and events, oldest first. */
class ChatState(val chatLogs: List<ChatLog>)

/** One entry of the chat log. */
sealed class ChatLog(val id: String) {
    class Message(id: String, val message: String) : ChatLog(id)
    class AttachmentMessage(id: String, val attachment: Attachment) : ChatLog(id)

    class Attachment(val name: String)
}
