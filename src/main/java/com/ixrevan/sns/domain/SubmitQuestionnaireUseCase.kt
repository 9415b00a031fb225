/*
 * Before submitting, gives every field map of every question an "items" entry when it lacks one,
 * then sends the model to the repository. The response, or any exception, is wrapped in a Result.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireMapper
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel

internal class SubmitQuestionnaireUseCase(
    private val applicantRepository: ApplicantRepository,
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(questionnaire: QuestionnaireSubmitModel): Result<QuestionnaireResponse> = try {
        // A null questionnaires list skips this step, and the model is submitted unchanged.
        questionnaire.questionnaires?.forEach { question ->
            question.fields.keys.forEach { key ->
                QuestionnaireMapper.fieldMap(question, key)?.let { raw ->
                    if (raw["items"] == null) {
                        // Only mutable maps can receive the missing "items" entry
                        (raw as? MutableMap<String, Any?>)?.put("items", emptyList<Any>())
                    }
                }
            }
        }
        // This runs only after the maps have been changed in place, so the repository receives the
        // added "items" entries.
        Result.success(applicantRepository.submitQuestionnaire(questionnaire))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
