package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.log.LogManager
import com.ixrevan.log.LoggerType
import com.ixrevan.log.tag
import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.domain.ApplicantUseCase.StatusRequest
import kotlinx.coroutines.CoroutineScope

internal abstract class SNSApplicantStatusViewModel {

    /**
     * Handles "Continue" click.
     */
    private suspend fun onContinueClickedCoroutine(statusRequest: StatusRequest) {
        // The agreement is sent only when applicant settings are present; otherwise continuing
        // sends nothing.
        applicantSettings?.let { sendAgreementUseCase.sendAgreement(statusRequest.applicant, it) }
    }

    fun onContinueClicked(statusRequest: StatusRequest) {
        postActionEvent {
            onContinueClickedCoroutine(statusRequest)
        }
    }

    private fun documentTypeSelector(document: Document): CharSequence {
        return document.type.value
    }

    private suspend fun onTermsLinksClickedCoroutine(
        actionId: String,
        scope: CoroutineScope
    ) {
        try {
            // Any actionId other than the known keys is treated as a link and opened directly.
            when (actionId) {
                "support" -> sendEvent(SNSViewModel.ShowSupportEvent)
                "gtc" -> {
                    val html = localized("sns_tos_GTC_html") ?: ""
                    val url = localized("sns_tos_GTC_url") ?: ""
                    // The HTML text takes priority over the URL; if both are empty, the click does
                    // nothing.
                    when {
                        html.isNotEmpty() -> linkCallback?.invoke(html)
                        url.isNotEmpty() -> onLinkClicked(url)
                    }
                }

                "pp" -> {
                    // Values from the applicant settings take precedence over the localized ones
                    val html = applicantSettings?.privacyPolicyHtml
                        ?: localized("sns_tos_PP_html") ?: ""
                    val url = applicantSettings?.privacyPolicyUrl
                        ?: localized("sns_tos_PP_url") ?: ""
                    // Unlike the "gtc" branch, the URL is checked before the HTML here, so a
                    // non-empty privacy policy URL wins even when HTML is also available.
                    when {
                        url.isNotEmpty() -> onLinkClicked(url)
                        html.isNotEmpty() -> linkCallback?.invoke(html)
                    }
                }

                else -> onLinkClicked(actionId)
            }
        } catch (ex: Exception) {
            // Errors are logged to both the KIBANA logger and the default logger, and are not
            // rethrown, so a failing link click never propagates.
            LogManager.withTypes(LoggerType.KIBANA).e(scope.tag, "An error when a user clicks on terms links...", ex)
            LogManager.e(scope.tag, "An error when a user clicks on terms links...", ex)
        }
    }

    private suspend fun showInitialStatusCoroutine(params: StatusParams): StatusScreenModel =
        if (params.status.isStarted()) {
            buildStatusModel(params, ApplicantStatus.None)
        } else {
            StatusScreenModel.Content(
                localized("sns_status_INITIAL_title"),
                localized("sns_status_INITIAL_subtitle"),
                localized("sns_status_INITIAL_footerHtml"),
                params.documents.map { buildDocumentItem(it, ApplicantStatus.None, params = params) },
                localized("sns_status_INITIAL_action_continue")
            )
        }

    private fun showReviewedStatusCoroutine(model: StatusScreenModel): StatusScreenModel {
        return model
    }


    private suspend fun showReviewingStatusCoroutine(params: StatusParams): StatusScreenModel =
        if (params.status.isStarted() && params.isPendingReview()) {
            buildStatusModel(params, ApplicantStatus.None)
        } else {
            // The pending screen has no action label, unlike the initial screen.
            StatusScreenModel.Content(
                localized("sns_status_PENDING_title"),
                localized("sns_status_PENDING_subtitle"),
                localized("sns_status_PENDING_footerHtml"),
                params.documents.map { buildDocumentItem(it, ApplicantStatus.Reviewing, params = params) },
                null
            )
        }

}
