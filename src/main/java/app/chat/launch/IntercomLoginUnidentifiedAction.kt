/*
 * Logs an anonymous user into the Intercom client each time it runs.
 */
package app.chat.launch

import io.intercom.android.sdk.Intercom

object IntercomLoginUnidentifiedAction : () -> Unit {
    override fun invoke() {
        Intercom.client().loginUnidentifiedUser()
    }
}
