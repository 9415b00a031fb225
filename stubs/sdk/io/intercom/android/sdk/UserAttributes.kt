package io.intercom.android.sdk

/** Stand-in (see Intercom): the user attributes the app sets, by name. */
class UserAttributes private constructor(val values: Map<String, Any?>) {

    class Builder {
        private val values = linkedMapOf<String, Any?>()

        fun withEmail(email: String?) = apply { values["email"] = email }
        fun withName(name: String?) = apply { values["name"] = name }
        fun withPhone(phone: String?) = apply { values["phone"] = phone }
        fun withUnsubscribedFromEmails(unsubscribed: Boolean?) = apply { values["unsubscribed_from_emails"] = unsubscribed }
        fun withLanguageOverride(language: String?) = apply { values["language_override"] = language }

        fun build(): UserAttributes = UserAttributes(LinkedHashMap(values))
    }
}
