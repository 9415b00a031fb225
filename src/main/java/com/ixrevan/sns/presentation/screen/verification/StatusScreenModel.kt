package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.Document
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

/** The applicant's status and the documents the level asks for, as the status screen is built from. */
internal data class StatusParams(
    val status: ApplicantStatus,
    val documents: List<Document>,
) {
    /** Whether the applicant's documents wait for the review. */
    fun isPendingReview(): Boolean = status == ApplicantStatus.Reviewing
}
