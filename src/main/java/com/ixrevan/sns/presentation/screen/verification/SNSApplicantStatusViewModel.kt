package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.log.LogManager
import com.ixrevan.log.LoggerType
import com.ixrevan.log.tag
import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.model.privacyPolicyHtml
import com.ixrevan.sns.core.data.model.privacyPolicyUrl
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataResult
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.domain.SendAgreementUseCase
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentViewItem
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentViewTypeInfo
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.domain.ApplicantUseCase.StatusRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The applicant's status screen: the status's texts and the steps the level asks for, each sent
 * or still to do; on "Continue" the agreement is sent and the next step opens, or, with every step
 * sent, the applicant goes to the review; and the terms' links.
 */
internal class SNSApplicantStatusViewModel(
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    private val sendAgreementUseCase: SendAgreementUseCase,
    private val applicantRepository: ApplicantRepository,
) : SNSViewModel<StatusScreenModel>(commonRepository, dataRepository) {

    /** Asks the screen to open the step of [document]. */
    data class ShowDocumentEvent(val document: Document) : SNSViewModelEvent

    /** Shows a terms text given as HTML; the screen sets it. */
    var linkCallback: ((String) -> Unit)? = null

    /** The applicant's settings as the server sent them with the strings; null until they have loaded. */
    private val applicantSettings: ApplicantSettings?
        get() = (dataRepository.dataFlow.value?.strings as? DataResult.Success)?.value?.settings

    override fun getDefaultState(): StatusScreenModel = StatusScreenModel.Loading

    /**
     * Once the SDK's data has loaded, and again whenever it changes (a step sent, the review asked
     * for): the applicant's status, with the steps its level asks for. An applicant that has sent
     * nothing is at its start; one sent to the review waits for it.
     */
    override fun onPrepared() {
        viewModelScope.launch {
            dataRepository.dataFlow.filterNotNull().collect { data ->
                val applicant = (data.applicant as? DataResult.Success)?.value ?: return@collect
                val documents = (data.documents as? DataResult.Success)?.value?.documents.orEmpty()
                val status = if (applicant.sentDocs.isEmpty() && !applicant.isPendingReview) ApplicantStatus.None else ApplicantStatus.Reviewing
                val params = StatusParams(status, documents, applicant.sentDocs.map(::DocumentType))
                val model = if (applicant.isPendingReview) showReviewingStatusCoroutine(params) else showInitialStatusCoroutine(params)
                updateState { model }
            }
        }
    }

    /** After the agreement: the first step not sent yet opens; with every step sent, the applicant goes to the review. */
    private suspend fun continueVerification() {
        val applicant = dataRepository.fetchApplicant(reload = true)
        val next = dataRepository.getDocuments().data.documents.firstOrNull { !applicant.isSent(it.type) }
        if (next != null) {
            sendEvent(ShowDocumentEvent(next))
        } else {
            applicantRepository.requestReview(applicant.id)
            dataRepository.fetchApplicant(reload = true)
        }
    }

    /** Runs a button's work; its failure goes to the screen as an error event. */
    private fun postActionEvent(action: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                action()
            } catch (e: Exception) {
                throwError(e)
            }
        }
    }

    /** The status's texts, with the documents shown at [status]; only the initial status has a button. */
    private fun buildStatusModel(params: StatusParams, status: ApplicantStatus): StatusScreenModel =
        StatusScreenModel.Content(
            getString("sns_status_${status.key}_title"),
            getString("sns_status_${status.key}_subtitle"),
            getString("sns_status_${status.key}_footerHtml"),
            params.documents.map { buildDocumentItem(it, status, params = params) },
            if (status == ApplicantStatus.None) getString("sns_status_${status.key}_action_continue") else null,
        )

    /** A step's row: a step sent (or under review) waits for the review; one still to do opens its screen. */
    private fun buildDocumentItem(document: Document, status: ApplicantStatus, params: StatusParams): SNSDocumentViewItem {
        val sent = status != ApplicantStatus.None || document.type in params.sent
        return SNSDocumentViewItem(
            state = if (sent) SNSStepState.PENDING else SNSStepState.INIT,
            title = getString("sns_step_${documentTypeSelector(document)}_title") ?: document.type.value,
            subtitle = null,
            isClickable = !sent,
            typeInfo = SNSDocumentViewTypeInfo(SNSDocumentViewTypeInfo.Type.DOCUMENT, document),
        )
    }

    /**
     * Handles "Continue" click.
     */
    private suspend fun onContinueClickedCoroutine(statusRequest: StatusRequest) {
        // The agreement is sent only when applicant settings are present; otherwise continuing
        // sends nothing.
        applicantSettings?.let { sendAgreementUseCase(statusRequest.applicant, it) }
        continueVerification()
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
                    val html = getString("sns_tos_GTC_html") ?: ""
                    val url = getString("sns_tos_GTC_url") ?: ""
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
                        ?: getString("sns_tos_PP_html") ?: ""
                    val url = applicantSettings?.privacyPolicyUrl
                        ?: getString("sns_tos_PP_url") ?: ""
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
                getString("sns_status_INITIAL_title"),
                getString("sns_status_INITIAL_subtitle"),
                getString("sns_status_INITIAL_footerHtml"),
                params.documents.map { buildDocumentItem(it, ApplicantStatus.None, params = params) },
                getString("sns_status_INITIAL_action_continue")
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
                getString("sns_status_PENDING_title"),
                getString("sns_status_PENDING_subtitle"),
                getString("sns_status_PENDING_footerHtml"),
                params.documents.map { buildDocumentItem(it, ApplicantStatus.Reviewing, params = params) },
                null
            )
        }

}
