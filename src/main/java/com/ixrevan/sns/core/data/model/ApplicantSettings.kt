package com.ixrevan.sns.core.data.model

/**
 * Settings of an applicant as the server gives them, e.g. the agreement the applicant accepted.
 */
data class ApplicantSettings(val values: Map<String, String> = emptyMap())
