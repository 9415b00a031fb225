package zendesk.chat

import zendesk.classic.messaging.Engine

/**
 * Stand-in for the Zendesk chat engine (its SDK is not served): the engine the messaging screen is
 * opened with. It names the chat service; the stand-in reaches none.
 */
class ChatEngine private constructor() : Engine {
    override val id: String = "chat"

    companion object {
        @JvmStatic
        fun engine(): ChatEngine = ChatEngine()
    }
}
