package com.ixrevan.sns.core.data.source.applicant

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.remote.CustomField
import com.ixrevan.sns.core.data.source.applicant.remote.CodeRequest
import com.ixrevan.sns.core.data.source.applicant.remote.CodeResponse
import com.ixrevan.sns.core.data.source.applicant.remote.EkycSubmitModel
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel
import java.io.File

/**
 * The applicant's requests to the server: its data, questionnaires, pictures, confirmation codes and the review.
 */
internal interface ApplicantRepository {
    suspend fun uploadFields(id: String, fields: Map<String, Any?>, unsetFields: List<String>?)

    suspend fun uploadApplicantInfo(
        id: String,
        email: String?,
        phone: String?,
        fieldEntries: List<CustomField>,
        unsetCoreFields: List<String>?,
    ): Applicant

    suspend fun getQuestionnaire(id: String): QuestionnaireResponse

    suspend fun submitQuestionnaire(questionnaire: QuestionnaireSubmitModel): QuestionnaireResponse

    suspend fun sendRequestCode(token: String, request: CodeRequest): CodeResponse

    /** Sends the applicant's data to be checked against an eKYC source; the server keeps what it confirms. */
    suspend fun submit(id: String, request: EkycSubmitModel): Applicant

    /** Sends a picture of [side] (null: the only one) of an [idDocType] from [country] for step [step]. */
    suspend fun uploadIdDoc(id: String, step: String, idDocType: String, country: String?, side: String?, picture: File)

    /** Sends the applicant to the review; gives it as the server then has it. */
    suspend fun requestReview(id: String): Applicant
}
