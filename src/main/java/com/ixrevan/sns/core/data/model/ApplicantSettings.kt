package com.ixrevan.sns.core.data.model

/**
 * Settings of an applicant as the server gives them, e.g. the agreement the applicant accepted.
 */
data class ApplicantSettings(val values: Map<String, String> = emptyMap()) {
    /** The privacy policy the host set for its applicants, as HTML or as a link; null when none. */
    val privacyPolicyHtml: String?
        get() = values["privacyPolicyHtml"]

    val privacyPolicyUrl: String?
        get() = values["privacyPolicyUrl"]
}
