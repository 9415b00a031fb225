package com.ixrevan.sns.core.data.model.remote.response

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantSettings

/**
 * The applicant as the server sends it: with what its steps ask for (the questionnaire's id), the steps it has sent
 * and its review status.
 */
data class ApplicantResponse(
    val id: String,
    val agreement: Map<String, String>? = null,
    val info: Map<String, Any?>? = null,
    val requirements: Map<String, Applicant.DocumentRequirement>? = null,
    val sentDocs: List<String>? = null,
    val reviewStatus: String? = null,
)

fun ApplicantResponse.toApplicant(): Applicant = Applicant(
    id, agreement?.let(::ApplicantSettings), info = info, requirements = requirements.orEmpty(),
    sentDocs = sentDocs.orEmpty(), reviewStatus = reviewStatus,
)
