package com.ixrevan.sns.presentation.screen.preview.ekyc

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.remote.EkycSubmitModel
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataResult
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.domain.ApplicantData
import com.ixrevan.sns.domain.SourceDocument
import kotlinx.coroutines.launch

/**
 * The eKYC step: the applicant picks a source (a registry that can confirm the applicant's data),
 * fills in the fields it asks for and submits them; the server keeps the data the source confirms.
 */
internal class SNSEkycViewModel(
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    private val applicantRepository: ApplicantRepository,
) : SNSViewModel<SNSEkycViewModel.State>(commonRepository, dataRepository) {

    /** Where the step is: the source's form, or its data sent and kept. */
    enum class Step { FORM, SUBMITTED }

    /** A message with the label of the button that dismisses it. */
    data class AlertData(val message: CharSequence?, val action: CharSequence?)

    /**
     * The step shown: the chosen source, its fields and the documents it stands in for, the
     * button's label, the errors by field id, an alert, and the applicant as the server kept it.
     */
    data class State(
        val state: Step = Step.FORM,
        val label: CharSequence? = null,
        val sourceKey: String? = null,
        val sources: List<ApplicantData> = emptyList(),
        val documents: List<SourceDocument> = emptyList(),
        val errors: Map<String, CharSequence?> = emptyMap(),
        val alert: AlertData? = null,
        val applicant: Applicant? = null,
    ) : SNSViewModelState

    /** The step of the source's form: a source's choice and a failed submit lead to it. */
    val sourceKeyFrom: Step = Step.FORM

    /** The message of the last failed submit; a new submit clears it. */
    var errorText: CharSequence? = null

    var apiError: SNSException.Api? = null

    override fun getDefaultState(): State = State()

    /** Shows the source [sourceKey] with the fields it asks for and the documents it stands in for. */
    fun updateSource(sourceKey: String, sources: List<ApplicantData>, documents: List<SourceDocument>) {
        viewModelScope.launch {
            val next = UpdateSourceCoroutine(sourceKey, this@SNSEkycViewModel, ArrayList(sources), documents)
                .invoke(viewState.value)
            updateState { next }
        }
    }

    /** Checks the entered [fields] and sends them to the chosen source. */
    fun submit(fields: Sequence<ApplicantData>?) {
        viewModelScope.launch { SubmitCoroutine(fields, this@SNSEkycViewModel).invoke() }
    }

    /** The state a new source starts from: no errors and no alert of the one before. */
    suspend fun prepareState(state: State): State = state.copy(errors = emptyMap(), alert = null)

    /** The string of [key] in the applicant's language (a button's label, a message). */
    suspend fun showAction(key: String): CharSequence? = dataRepository.fetchStrings().strings[key] ?: getString(key)

    /** The error shown under a field the source asks for and that was left blank. */
    suspend fun getLabel(): CharSequence? = showAction("sns_data_error_fieldIsRequired")

    fun getSourceKey(): String? = viewState.value.sourceKey

    fun getState(): State = viewState.value

    fun updateSources(step: Step, errors: Map<String, CharSequence?> = emptyMap()) {
        updateState { copy(state = step, errors = errors) }
    }

    suspend fun getApplicant(): Applicant? = (dataRepository.getApplicant() as? DataResult.Success)?.value

    fun getApplicantRepository(): ApplicantRepository = applicantRepository

    /** The request for the chosen source (there must be one); a value with no field id is left out. */
    fun buildRequest(data: Map<String?, String?>): EkycSubmitModel = EkycSubmitModel(
        getSourceKey() ?: throw IllegalStateException("No eKYC source chosen"),
        data.entries.mapNotNull { (id, value) -> id?.let { it to value } }.toMap(),
    )

    fun setResponse(applicant: Applicant) {
        updateState { copy(state = Step.SUBMITTED, applicant = applicant) }
    }

    /** Keeps the server's refusal and gives its message. */
    fun handleApiError(error: SNSException.Api): CharSequence? {
        apiError = error
        errorText = error.message
        return errorText
    }

    fun showAlert(alert: AlertData) {
        updateState { copy(alert = alert) }
    }

    fun handleError(error: Throwable) = throwError(error)
}
