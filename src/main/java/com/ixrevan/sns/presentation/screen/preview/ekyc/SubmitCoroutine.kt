/*
 * Runs the submit step of the eKYC screen. It logs the event, clears earlier error state on the
 * view model and validates the entered fields. When they pass, it sends the non-null values for
 * the current applicant through the applicant repository. Validation and API failures are pushed
 * back into the view model's sources, and other failures go to its generic error handler.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.log.LogManager
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.domain.ApplicantData
import com.ixrevan.sns.presentation.utils.validate
import logging.logEvent
import logging.logMessage

/**
 * Implementation for [SNSEkycViewModel.submit] coroutine.
 * Validates the entered fields and submits them for the applicant.
 */
internal class SubmitCoroutine(
    private val fields: Sequence<ApplicantData>?,
    private val viewModel: SNSEkycViewModel
) {

    suspend fun invoke() {
        LogManager.logEvent("EKyc", "onSubmit")
        // A null field sequence means there is nothing to submit, so no error state is cleared.
        if (fields == null) return

        viewModel.errorText = null
        viewModel.apiError = null

        // Validation errors stop the submission
        val errors = fields.validate(
            viewModel.getSourceKey(),
            viewModel.getState(),
            viewModel.getLabel()
        )
        if (errors != null) {
            viewModel.updateSources(viewModel.sourceKeyFrom, errors)
            return
        }

        val applicantId = viewModel.getApplicant()?.id ?: return
        // Drops entries without a value and keys the rest by id, so ids a=1 and b=null give {a=1}.
        // A repeated id keeps its last value.
        val data = fields
            .filter { it.value != null }
            .map { it.id to it.value }
            .toMap()
        try {
            val request = viewModel.buildRequest(data)
            val response = viewModel.getApplicantRepository().submit(
                applicantId,
                request
            )
            LogManager.logMessage(logTag(viewModel), "Submit response: $response")
            viewModel.setResponse(response)
        } catch (e: SNSException.Api) {
            viewModel.updateSources(viewModel.sourceKeyFrom)
            val message = viewModel.handleApiError(e)
            viewModel.showAlert(SNSEkycViewModel.AlertData(message, viewModel.showAction("sns_alert_action_dismiss")))
        } catch (e: Throwable) {
            viewModel.handleError(e)
        }
    }
}
