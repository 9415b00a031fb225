package com.ixrevan.sns.core.data.source.applicant

import com.ixrevan.sns.core.common.NetworkErrors
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.remote.CustomField
import com.ixrevan.sns.core.data.model.remote.response.toApplicant
import com.ixrevan.sns.core.data.source.applicant.remote.CodeRequest
import com.ixrevan.sns.core.data.source.applicant.remote.CodeResponse
import com.ixrevan.sns.core.data.source.applicant.remote.EkycSubmitModel
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel
import com.ixrevan.sns.core.data.source.remote.SNSApi
import com.ixrevan.sns.core.data.source.remote.call
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The applicant's requests, over [api]. Fields to clear are sent by name beside the new values.
 */
internal class ApplicantRepositoryImpl(
    private val api: SNSApi,
    private val errors: NetworkErrors,
) : ApplicantRepository {
    override suspend fun uploadFields(id: String, fields: Map<String, Any?>, unsetFields: List<String>?) {
        errors.call { api.patchFixedInfo(id, fields + ("unsetFields" to unsetFields)) }
    }

    override suspend fun uploadApplicantInfo(
        id: String,
        email: String?,
        phone: String?,
        fieldEntries: List<CustomField>,
        unsetCoreFields: List<String>?,
    ): Applicant {
        val body = mapOf(
            "email" to email,
            "phone" to phone,
            "customFields" to fieldEntries,
            "unsetFields" to unsetCoreFields,
        )
        return errors.call { api.patchInfo(id, body) }.toApplicant()
    }

    override suspend fun getQuestionnaire(id: String): QuestionnaireResponse =
        errors.call { api.getQuestionnaire(id) }

    override suspend fun submitQuestionnaire(questionnaire: QuestionnaireSubmitModel): QuestionnaireResponse =
        errors.call { api.postQuestionnaire(questionnaire.applicantId, questionnaire) }

    override suspend fun sendRequestCode(token: String, request: CodeRequest): CodeResponse =
        errors.call { api.requestCode(token, request) }

    override suspend fun submit(id: String, request: EkycSubmitModel): Applicant =
        errors.call { api.postEkyc(id, request) }.toApplicant()

    override suspend fun uploadIdDoc(id: String, step: String, idDocType: String, country: String?, side: String?, picture: File) {
        errors.call { api.postIdDoc(id, step, idDocType, country, side, picture.asRequestBody("image/jpeg".toMediaType())) }
    }

    override suspend fun requestReview(id: String): Applicant = errors.call { api.requestReview(id) }.toApplicant()
}
