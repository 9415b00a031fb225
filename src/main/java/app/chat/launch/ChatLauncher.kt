package app.chat.launch

import android.content.Context
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.classic.messaging.MessagingActivity

/**
 * Starts the messaging activity with the chat engine, with the pre-chat form and agent availability turned off.
 */
class ChatLauncher(val context: Context) : () -> Unit {

    /**
     * Invokes the launcher.
     */
    override fun invoke() {
        // Reset before the activity starts, so isOpen is false whenever messaging is launched from
        // here.
        SupportChatState.isOpen = false
        // Only the chat engine is registered, with pre-chat form and availability checks disabled.
        val intent = MessagingActivity.builder()
            .withEngines(ChatEngine.engine())
            .intent(
                context, ChatConfiguration.builder()
                    .withPreChatFormEnabled(false)
                    .withAgentAvailabilityEnabled(false)
                    .build()
            )
        context.startActivity(intent)
    }
}
