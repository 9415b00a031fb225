package com.ixrevan.sns.presentation.screen.questionnary

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataResult
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.domain.RequestQuestionnaireUseCase
import com.ixrevan.sns.domain.SubmitQuestionnaireUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The questionnaire step: once the SDK's data has loaded, the applicant's questionnaire (its questions and the answers
 * given so far); [onSubmit] sends the answers, then reloads the applicant, so that its steps show the questionnaire as
 * sent.
 */
internal class SNSQuestionnaireViewModel(
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    private val requestQuestionnaireUseCase: RequestQuestionnaireUseCase,
    private val submitQuestionnaireUseCase: SubmitQuestionnaireUseCase,
) : SNSViewModel<SNSQuestionnaireViewModel.State>(commonRepository, dataRepository) {

    sealed class State : SNSViewModelState {
        object Loading : State()

        /** The questionnaire, the label of its button, and whether the answers are being sent. */
        data class Content(
            val info: RequestQuestionnaireUseCase.QuestionnaireInfo,
            val action: String?,
            val isSending: Boolean = false,
        ) : State() {
            /** The answers given so far. */
            val answers: Questionnaire
                get() = info.questionnaireResponse.let { it.questionnaires?.firstOrNull() ?: Questionnaire(it.id) }
        }
    }

    /** The answers are sent. */
    object Submitted : SNSViewModelEvent

    override fun getDefaultState(): State = State.Loading

    /** The SDK's strings, which the questions' views read their errors from. */
    val strings: Map<String, String>
        get() = (dataRepository.dataFlow.value?.strings as? DataResult.Success)?.value?.strings.orEmpty()

    override fun onPrepared() {
        viewModelScope.launch {
            requestQuestionnaireUseCase()
                .onSuccess { info -> updateState { State.Content(info, getString("sns_questionnaire_action_submit")) } }
                .onFailure { throwError(it) }
        }
    }

    /** Sends [questionnaire], the answers; once sent, [Submitted] goes to the screen, a failure as an error event. */
    fun onSubmit(questionnaire: Questionnaire) {
        val content = viewState.value as? State.Content ?: return
        val model = content.info.questionnaireSubmitModel ?: return
        if (content.isSending) return
        updateState { content.copy(isSending = true) }
        viewModelScope.launch {
            try {
                submitQuestionnaireUseCase(model.copy(questionnaires = listOf(questionnaire))).getOrThrow()
                dataRepository.fetchApplicant(reload = true)
                sendEvent(Submitted)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throwError(e)
            }
            updateState { content.copy(isSending = false) }
        }
    }
}
