/*
 * Logs an identified user into Intercom, building the registration from the user id and email
 * given at construction.
 */
package app.chat.launch

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

class IntercomLoginAction(
    private val userId: String,
    private val email: String,
) : () -> Unit {

    override fun invoke() {
        Intercom.client().loginIdentifiedUser(
            Registration.create().apply {
                withUserId(userId)
                withEmail(email)
            }
        )

    }

}
