/*
 * Overrides the Intercom user's language with the given code, lowercased first, so "EN" is sent as
 * "en".
 */
package app.chat.launch

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

class IntercomLanguageAction(
    private val language: String,
) : () -> Unit {

    override fun invoke() {
        Intercom.client().updateUser(
            UserAttributes.Builder()
                .withLanguageOverride(language.lowercase())
                .build()
        )

    }

}
