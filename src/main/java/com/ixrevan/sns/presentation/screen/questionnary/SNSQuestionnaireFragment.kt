package com.ixrevan.sns.presentation.screen.questionnary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.internal.R
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.presentation.BaseFragment
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.domain.RequestQuestionnaireUseCase
import com.ixrevan.sns.domain.SubmitQuestionnaireUseCase
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.questionnary.views.ItemBinding
import com.ixrevan.sns.presentation.screen.questionnary.views.PlainTextFieldView
import com.ixrevan.sns.presentation.screen.questionnary.views.RadioFieldView

/**
 * The questionnaire step's screen: a view for each question of the questionnaire's sections, showing the answer given
 * so far; its button checks the answers and sends them, and the step is sent ([SNSAppActivity.STEP_RESULT]). The
 * questions it shows are free text ("text") and one of their options ("singleSelect"); the layouts of the other kinds'
 * views are not in the tree, and a question of another kind is left out.
 */
internal class SNSQuestionnaireFragment :
    BaseFragment<SNSQuestionnaireViewModel.State, SNSQuestionnaireViewModel>() {

    override val layoutId: Int
        get() = R.layout.sns_fragment_questionnarie

    override val viewModel: SNSQuestionnaireViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SNSQuestionnaireViewModel(
                serviceLocator.commonRepository, serviceLocator.dataRepository,
                RequestQuestionnaireUseCase(serviceLocator), SubmitQuestionnaireUseCase(serviceLocator.applicantRepository),
            ) as T
        }
    }

    /** The questionnaire whose questions the screen shows, and their views. */
    private var shown: QuestionnaireResponse? = null
    private var items: List<ItemBinding> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.sns_primary_button).setOnClickListener {
            val content = viewModel.viewState.value as? SNSQuestionnaireViewModel.State.Content ?: return@setOnClickListener
            // Every view shows its error, not only the first one's.
            if (items.map { it.validate() }.all { it }) {
                viewModel.onSubmit(items.fold(content.answers) { answers, item -> item.writeAnswer(answers) })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        shown = null
    }

    override fun handleState(state: SNSQuestionnaireViewModel.State, savedState: Bundle?) {
        val content = state as? SNSQuestionnaireViewModel.State.Content ?: return
        val view = view ?: return
        view.findViewById<Button>(R.id.sns_primary_button).apply {
            text = content.action
            isEnabled = !content.isSending
        }
        if (shown === content.info.questionnaireResponse) return
        shown = content.info.questionnaireResponse
        val fields = view.findViewById<ViewGroup>(R.id.sns_fields)
        fields.removeAllViews()
        items = content.info.questionnaireResponse.sections.orEmpty().flatMap { section ->
            section.items.orEmpty().mapNotNull { bind(fields, section.id, it) }
        }
        items.forEach { it.readAnswer(content.answers) }
    }

    /** The view of [question], kept under [section], added to [fields]; null for a kind of question it has no view of. */
    private fun bind(fields: ViewGroup, section: String, question: QuestionnaireItem.Question): ItemBinding? {
        val layout = when (question.type) {
            "text" -> R.layout.sns_questionnarie_text
            "singleSelect" -> R.layout.sns_questionnarie_singleselect
            else -> return null
        }
        val view = LayoutInflater.from(requireContext()).inflate(layout, fields, false).also(fields::addView)
        return when (question.type) {
            "text" -> PlainTextFieldView(viewModel.strings, QuestionnaireItem.Text(section, question), view, viewModel::onLinkClicked, null)
            else -> RadioFieldView(viewModel.strings, QuestionnaireItem.Radio(section, question), view, viewModel::onLinkClicked, null)
        }
    }

    override fun handleEvent(event: SNSViewModel.SNSViewModelEvent) {
        if (event == SNSQuestionnaireViewModel.Submitted) setFragmentResult(SNSAppActivity.STEP_RESULT, Bundle()) else super.handleEvent(event)
    }
}
