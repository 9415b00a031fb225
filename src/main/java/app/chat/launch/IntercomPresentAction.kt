/*
 * Calls the Intercom client's present method each time it runs.
 */
package app.chat.launch

import io.intercom.android.sdk.Intercom

object IntercomPresentAction : () -> Unit {

    override fun invoke() {
        Intercom.client().present()
    }

}
