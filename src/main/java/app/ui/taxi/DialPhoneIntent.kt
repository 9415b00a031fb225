/*
 * Builds, for any context, an intent that opens the dialer with the stored phone number filled in.
 */
package app.ui.taxi

import android.content.Context
import android.content.Intent
import android.net.Uri

class DialPhoneIntent(val phone: String) : (Context) -> Intent {
    override fun invoke(context: Context) = Intent(Intent.ACTION_DIAL).apply {
        // Needed when the intent is started from a context that is not an Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        data = Uri.parse("tel:$phone")
    }
}
