/*
 * Loads the current applicant, finds its questionnaire document requirement, fetches that
 * questionnaire by id, and pairs it with a submit model pre-filled with the applicant's id and
 * info. Every step runs inside one try block, so a repository error or a missing id is returned as
 * a failed Result rather than thrown.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository

internal class RequestQuestionnaireUseCase(
    private val applicantRepository: ApplicantRepository,
    private val dataRepository: DynamicRepository,
) {

    constructor(serviceLocator: ServiceLocator) :
            this(
                applicantRepository = serviceLocator.applicantRepository,
                dataRepository = serviceLocator.dynamicRepository
            )

    suspend operator fun invoke(): Result<QuestionnaireInfo> {
        return try {
            val applicant = dataRepository.fetchApplicant()
            val applicantId = applicant.id
            val requirement = applicant.findDocumentRequirement(DocumentType("QUESTIONNAIRE"))
            // The fallbackId is used only when primaryId is null; an empty primaryId is kept and
            // then rejected by the check below.
            val questionnaireId = requirement?.primaryId ?: requirement?.fallbackId
            // When there is no requirement or no usable id, this throws IllegalArgumentException,
            // which the catch turns into a failure, so getQuestionnaire never runs.
            require(!questionnaireId.isNullOrEmpty()) {
                "Failed requirement."
            }
            val questionnaire = applicantRepository.getQuestionnaire(questionnaireId)
            Result.success(
                QuestionnaireInfo(
                    questionnaireResponse = questionnaire,
                    questionnaireSubmitModel = QuestionnaireSubmitModel(
                        applicantId = applicantId,
                        info = applicant.info,
                    ),
                )
            )
        } catch (e: Exception) {
            // Failures from fetchApplicant, the require check or getQuestionnaire all end up here.
            Result.failure(e)
        }
    }

    data class QuestionnaireInfo(
        val questionnaireResponse: QuestionnaireResponse,
        val questionnaireSubmitModel: QuestionnaireSubmitModel?,
    )

}
