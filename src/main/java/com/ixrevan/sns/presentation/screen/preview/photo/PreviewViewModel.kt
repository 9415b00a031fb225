package com.ixrevan.sns.presentation.screen.preview.photo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.common.RotationDetector
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionProvider
import com.ixrevan.sns.core.domain.CountryResultData
import com.ixrevan.sns.core.domain.GetCountriesUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Base of the screens that preview a document's pictures: once the SDK's data has loaded it shows
 * the document's title; [onLoad] loads the countries the document may be from.
 */
internal abstract class PreviewViewModel(
    protected val document: Document?,
    protected val savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    protected val extensions: ExtensionProvider,
    protected val uploadDocumentImagesUseCase: UploadDocumentImagesUseCase,
    protected val json: Json,
    protected val rotationDetector: RotationDetector,
    private val countriesUseCase: GetCountriesUseCase,
) : SNSViewModel<PreviewViewModel.State>(commonRepository, dataRepository) {

    data class State(
        val title: CharSequence? = null,
        val isLoading: Boolean = false,
        val countries: CountryResultData? = null,
    ) : SNSViewModelState

    override fun getDefaultState() = State()

    override fun onPrepared() {
        val title = document?.let { getString("sns_step_${it.type.value}_title") }
        updateState { copy(title = title?.let(extensions::parse)) }
    }

    /** Loads the countries for the document; a failure goes to the screen as an error event. */
    fun onLoad() {
        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            val result = countriesUseCase.execute(GetCountriesUseCase.Params(document?.type))
            updateState { copy(isLoading = false, countries = (result as? Either.Right)?.b ?: countries) }
            (result as? Either.Left)?.let { throwError(it.a) }
        }
    }
}
