package com.ixrevan.sns.core.data.model.remote.response

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantSettings

/**
 * The applicant as the server sends it.
 */
data class ApplicantResponse(
    val id: String,
    val agreement: Map<String, String>? = null,
    val info: Map<String, Any?>? = null,
)

fun ApplicantResponse.toApplicant(): Applicant = Applicant(id, agreement?.let(::ApplicantSettings), info = info)
