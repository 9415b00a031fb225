/*
 * Pushes the email, name, phone and email-unsubscribe flag given at construction onto the current
 * Intercom user in one update.
 */
package app.chat.launch

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

class IntercomUpdateUserAction(
    private val email: String,
    private val name: String,
    private val phone: String,
    private val unsubscribed: Boolean,
) : () -> Unit {

    override fun invoke() {
        Intercom.client().updateUser(
            UserAttributes.Builder().apply {
                withEmail(email)
                withName(name)
                withPhone(phone)
                withUnsubscribedFromEmails(unsubscribed)
            }.build()
        )
    }

}
