/*
 * Logs the current user out of the Intercom client when run.
 */
package app.chat.launch

import io.intercom.android.sdk.Intercom

object IntercomLogoutAction : () -> Unit {
    override fun invoke() {
        Intercom.client().logout()
    }
}
