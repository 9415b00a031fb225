/*
 * Applies the bottom padding given at construction to the Intercom client each time it runs.
 */
package app.chat.launch

import io.intercom.android.sdk.Intercom

class IntercomBottomPaddingAction (
    private val bottomPadding: Int
) : () -> Unit {

    override fun invoke() {
        Intercom.client().setBottomPadding(bottomPadding)
    }


}
