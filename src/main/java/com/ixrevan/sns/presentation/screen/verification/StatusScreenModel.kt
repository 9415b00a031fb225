package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentItem

/** What the applicant status screen shows. */
internal sealed class StatusScreenModel : SNSViewModel.SNSViewModelState {
    object Loading : StatusScreenModel()

    /** The status's texts, the documents with their states, and the label of its button (none: no button). */
    data class Content(
        val title: String?,
        val subtitle: String?,
        val footerHtml: String?,
        val documents: List<SNSDocumentItem>,
        val action: String?,
    ) : StatusScreenModel()
}

/**
 * The applicant's status (anything sent or not), the documents the level asks for and those of them
 * the applicant has sent, as the status screen is built from.
 */
internal data class StatusParams(
    val status: ApplicantStatus,
    val documents: List<Document>,
    val sent: List<DocumentType> = emptyList(),
) {
    /** Whether steps of the level are left to send before the documents can go to the review. */
    fun isPendingReview(): Boolean = documents.any { it.type !in sent }
}
