package com.ixrevan.sns.core.data.model

/** The privacy policy the host set for its applicants, as HTML; null when none. */
val ApplicantSettings.privacyPolicyHtml: String?
    get() = values["privacyPolicyHtml"]

/** The privacy policy the host set for its applicants, as a link; null when none. */
val ApplicantSettings.privacyPolicyUrl: String?
    get() = values["privacyPolicyUrl"]
