package com.ixrevan.sns.core.data.model

/**
 * The person being verified.
 */
data class Applicant(
    val id: String,
    val agreement: ApplicantSettings? = null,
)
