package com.ixrevan.sns.presentation.screen.preview.photo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.common.RotationDetector
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.getDocumentsByCountry
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionProvider
import com.ixrevan.sns.core.domain.CountryResultData
import com.ixrevan.sns.core.domain.GetCountriesUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Base of the screens that preview a document's pictures: once the SDK's data has loaded it shows
 * the document's title; [onLoad] loads the countries the document may be from. The applicant picks
 * the country (the applicant's own first) and the kind of document it has, then a picture of each
 * of its sides is taken ([onPictureTaken]); [upload] sends them. A document of no country (a
 * selfie) takes one picture.
 */
internal abstract class PreviewViewModel(
    val document: Document?,
    protected val savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    protected val extensions: ExtensionProvider,
    protected val uploadDocumentImagesUseCase: UploadDocumentImagesUseCase,
    protected val json: Json,
    protected val rotationDetector: RotationDetector,
    private val countriesUseCase: GetCountriesUseCase,
) : SNSViewModel<PreviewViewModel.State>(commonRepository, dataRepository) {

    /**
     * [country] and [idDocType] are the ones picked from [countries] and [idDocTypes]; [sides] are
     * those the picked document has (a single null: its only picture), [pictures] the files taken
     * of them.
     */
    data class State(
        val title: CharSequence? = null,
        val isLoading: Boolean = false,
        val countries: CountryResultData? = null,
        val country: String? = null,
        val idDocTypes: List<String> = emptyList(),
        val idDocType: String? = null,
        val sides: List<String?> = emptyList(),
        val pictures: Map<String?, String> = emptyMap(),
    ) : SNSViewModelState {
        /** The sides still to take a picture of. */
        val missingSides: List<String?>
            get() = sides.filter { it !in pictures }

        /** Whether a document is picked and all of its pictures are taken. */
        val isComplete: Boolean
            get() = idDocType != null && sides.isNotEmpty() && missingSides.isEmpty()
    }

    /** The document's pictures are sent. */
    object Uploaded : SNSViewModelEvent

    override fun getDefaultState() = State()

    override fun onPrepared() {
        val title = document?.let { getString("sns_step_${it.type.value}_title") }
        updateState { copy(title = title?.let(extensions::parse)) }
    }

    /**
     * Loads the countries for the document; a failure goes to the screen as an error event. The
     * applicant's own country (else the first) is picked; with none, the document is of no country.
     */
    fun onLoad() {
        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            val result = countriesUseCase.execute(GetCountriesUseCase.Params(document?.type))
            updateState { copy(isLoading = false, countries = (result as? Either.Right)?.b ?: countries) }
            (result as? Either.Left)?.let { throwError(it.a); return@launch }
            val countries = (result as? Either.Right)?.b?.countries.orEmpty()
            when {
                countries.isEmpty() -> document?.let { pick(null, it.type.value, listOf(null)) }
                else -> onCountryPicked((result as Either.Right).b.currentCountryKey ?: countries.keys.first())
            }
        }
    }

    /** The kinds of document [country] has for this one (any, for an identity document); a single one is picked. */
    fun onCountryPicked(country: String) {
        val type = document?.type?.value ?: return
        viewModelScope.launch {
            val types = documentsOf(country).keys.filter { type == "IDENTITY" || it == type }
            updateState { copy(country = country, idDocTypes = types, idDocType = null, sides = emptyList(), pictures = emptyMap()) }
            types.singleOrNull()?.let(::onIdDocTypePicked)
        }
    }

    /** [idDocType] of the picked country, with its sides to take. */
    fun onIdDocTypePicked(idDocType: String) {
        val country = viewState.value.country ?: return
        viewModelScope.launch {
            val sides = documentsOf(country)[idDocType]?.toString()
                ?.let { json.parseToJsonElement(it).jsonArray.map { side -> side.jsonPrimitive.content } }
            pick(country, idDocType, sides ?: listOf(null))
        }
    }

    private fun pick(country: String?, idDocType: String, sides: List<String?>) {
        updateState { copy(country = country, idDocType = idDocType, sides = sides, pictures = emptyMap()) }
    }

    /** A picture of [side] was taken into [file]; for a document with one picture, the side is of no matter. */
    fun onPictureTaken(side: String?, file: String) {
        updateState { copy(pictures = pictures + ((side.takeIf { it in sides } ?: sides.singleOrNull()) to file)) }
    }

    /** Sends the pictures; once sent, [Uploaded] goes to the screen, a failure as an error event. */
    fun upload() {
        val state = viewState.value
        val document = document ?: return
        val idDocType = state.idDocType ?: return
        if (!state.isComplete || state.isLoading) return
        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            uploadDocumentImagesUseCase(document, state.country, idDocType, state.sides.map { it to File(state.pictures.getValue(it)) })
                .onSuccess { sendEvent(Uploaded) }
                .onFailure { throwError(it) }
            updateState { copy(isLoading = false) }
        }
    }

    private suspend fun documentsOf(country: String): Map<String, Any?> =
        dataRepository.fetchConfig().getDocumentsByCountry(json)?.get(country).orEmpty()
}
