/*
 * Initializes the Zendesk Chat SDK for the application and registers a ZendeskChatObserver on the
 * application context, so changes in chat state can raise notifications.
 */
package app.chat.launch

import android.app.Application
import app.data.localization.RiderAppRepositoryImpl
import zendesk.chat.Chat
import zendesk.chat.ObservationScope

class ZendeskInitAction(
    private val application: Application,
    private val strings: RiderAppRepositoryImpl,
) : () -> Unit {

    override fun invoke() {
        Chat.INSTANCE.init(application, "")
        Chat.INSTANCE.providers()
            .chatProvider().observeChatState(ObservationScope(), ZendeskChatObserver(
                    application.applicationContext, strings
                ))
    }

}
