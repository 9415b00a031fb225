/*
 * Shows the applicant status screen driven by SNSApplicantStatusViewModel. The view model is built
 * from the service locator's repositories. Each Content state it emits rebuilds the title,
 * subtitle, step rows and button. Taps on a step row, or a ShowDocumentEvent from the view model,
 * end in onDocumentClicked, which hands the document to appListener. Taps on the button send the
 * current applicant to onContinueClicked.
 */
package com.ixrevan.sns.presentation.screen.verification

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.internal.R
import com.ixrevan.sns.core.common.lifecycleAwareFindView
import com.ixrevan.sns.core.data.source.dynamic.DataResult
import com.ixrevan.sns.core.domain.SendAgreementUseCase
import com.ixrevan.sns.core.presentation.BaseFragment
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentListAdapter
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentListAdapterOnDocumentClicked
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentViewItem
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.domain.ApplicantUseCase.StatusRequest

/**
 * The applicant's status screen, the first of the SDK's screens: the status's texts, a row for each step the level asks
 * for (a step still to do opens its screen), and the status's button, which sends the applicant's agreement and goes on
 * ([SNSApplicantStatusViewModel]).
 */
internal class SNSApplicantStatusFragment :
    BaseFragment<StatusScreenModel, SNSApplicantStatusViewModel>(), SNSDocumentListAdapter.Callback {

    override val layoutId: Int
        get() = R.layout.sns_fragment_status

    /**
     * The factory ignores modelClass and casts, so it can only serve this one view model type; it
     * wires in the common, data and applicant repositories and a SendAgreementUseCase.
     */
    override val viewModel: SNSApplicantStatusViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SNSApplicantStatusViewModel(
                serviceLocator.commonRepository, serviceLocator.dataRepository, SendAgreementUseCase(serviceLocator),
                serviceLocator.applicantRepository,
            ) as T
        }
    }

    private val tvTitle: TextView? by lifecycleAwareFindView(R.id.sns_status_title)

    private val tvSubtitle: TextView? by lifecycleAwareFindView(R.id.sns_status_subtitle)

    private val documents: LinearLayout? by lifecycleAwareFindView(R.id.sns_status_documents)

    private val btnAction: Button? by lifecycleAwareFindView(R.id.sns_primary_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button acts only when the data repository's current applicant is a
        // DataResult.Success; while that value is null, loading or failed, a tap does nothing.
        btnAction?.setOnClickListener {
            (serviceLocator.dataRepository.dataFlow.value?.applicant as? DataResult.Success)?.value
                ?.let { viewModel.onContinueClicked(StatusRequest(it)) }
        }
    }

    override fun handleState(state: StatusScreenModel, savedState: Bundle?) {
        // Any state other than Content, such as Loading, leaves the views as they were last drawn.
        val content = state as? StatusScreenModel.Content ?: return
        tvTitle?.text = content.title
        tvSubtitle?.text = content.subtitle
        // Clearing first makes each new Content replace the rows; without it every state would
        // append another copy of the list.
        documents?.removeAllViews()
        val onDocumentClicked = SNSDocumentListAdapterOnDocumentClicked(this)
        // Only SNSDocumentViewItem entries become rows; other kinds of SNSDocumentItem in the list
        // are skipped.
        content.documents.filterIsInstance<SNSDocumentViewItem>().forEach { item ->
            documents?.addView(TextView(requireContext()).apply {
                text = item.title
                isEnabled = item.isClickable
                setSnsStepState(item.state)
                // A row that is not clickable is drawn disabled and gets no listener.
                if (item.isClickable) setOnClickListener { onDocumentClicked(item.typeInfo.document) }
            })
        }
        btnAction?.text = content.action
        // A null action hides the button altogether, so there is nothing to tap.
        btnAction?.visibility = if (content.action == null) View.GONE else View.VISIBLE
    }

    override fun handleEvent(event: SNSViewModel.SNSViewModelEvent) {
        // A ShowDocumentEvent opens its document just as a tapped row would; every other event
        // goes to the base handling.
        if (event is SNSApplicantStatusViewModel.ShowDocumentEvent) onDocumentClicked(event.document) else super.handleEvent(event)
    }

    override fun onDocumentClicked(document: Document) {
        appListener?.showDocument(document)
    }

    override fun onLinkClicked(url: String) {
        viewModel.onLinkClicked(url)
    }
}
