/*
 * Calls the Intercom client's handlePushMessage, with no arguments, each time it runs.
 */
package app.chat.launch

import io.intercom.android.sdk.Intercom

object IntercomPushAction : () -> Unit {
    override fun invoke() {
        Intercom.client().handlePushMessage()
    }
}
