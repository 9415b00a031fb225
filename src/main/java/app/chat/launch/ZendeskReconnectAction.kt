/*
 * Enables one chat notification, then keeps the Zendesk chat connected by calling connect every 60
 * seconds until the scope is cancelled.
 */
package app.chat.launch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import zendesk.chat.Chat

class ZendeskReconnectAction(
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        SupportChatState.shouldNotify = true
        scope.launch {
            // Each invoke starts another such loop.
            while (isActive) {
                Chat.INSTANCE.providers().connectionProvider().connect()
                delay(60_000)
            }
        }
    }
}
