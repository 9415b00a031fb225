package zendesk.chat

import zendesk.classic.messaging.Configuration

/**
 * Stand-in for the Zendesk chat settings of the messaging screen (its SDK is not served): whether
 * the pre-chat form is shown and whether agents' availability is checked before a chat starts.
 */
class ChatConfiguration private constructor(
    val preChatFormEnabled: Boolean,
    val agentAvailabilityEnabled: Boolean,
) : Configuration {

    class Builder {
        private var preChatFormEnabled = true
        private var agentAvailabilityEnabled = true

        fun withPreChatFormEnabled(enabled: Boolean) = apply { preChatFormEnabled = enabled }

        fun withAgentAvailabilityEnabled(enabled: Boolean) = apply { agentAvailabilityEnabled = enabled }

        fun build() = ChatConfiguration(preChatFormEnabled, agentAvailabilityEnabled)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
