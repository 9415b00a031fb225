/*
 * Resets the identity of the Zendesk Chat instance each time it runs.
 */
package app.chat.launch

import zendesk.chat.Chat

object ZendeskResetIdentityAction : () -> Unit {
    override fun invoke() {
        Chat.INSTANCE.resetIdentity()
    }
}
