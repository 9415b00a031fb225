package com.ixrevan.sns.camera

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionProvider
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import java.io.File
import kotlinx.serialization.json.Json

/**
 * Base of the camera screens that take a picture of one side of an applicant's document: once the
 * SDK's data has loaded it shows the step's title and hides the progress; each picture taken (or
 * picked from the gallery) goes to the screen as a [PictureTaken] event for the side it was
 * asked for.
 */
internal abstract class BaseCameraViewModel(
    protected val extensionProvider: ExtensionProvider,
    applicant: Applicant,
    protected val type: DocumentType,
    protected val identityType: String,
    protected val side: IdentitySide,
    getConfigUseCase: GetConfigUseCase,
    getApplicantUseCase: GetApplicantUseCase,
    json: Json,
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
) : SNSViewModel<BaseCameraViewModel.State>(commonRepository, dataRepository) {

    data class State(
        val progressVisible: Boolean = false,
        val helperTitle: CharSequence? = null,
    ) : SNSViewModelState

    /** A picture of [side] of the document, for the screen to hand back to the one that asked. */
    data class PictureTaken(
        val file: File,
        val type: DocumentType,
        val identityType: String,
        val side: IdentitySide,
    ) : SNSViewModelEvent

    override fun getDefaultState() = State()

    fun showProgress(visible: Boolean) {
        updateState { copy(progressVisible = visible) }
    }

    override fun onPrepared() {
        val title = getString("sns_step_${type.value}_title")
        updateState { copy(helperTitle = title?.let(extensionProvider::parse)) }
        showProgress(false)
    }

    fun onPictureTaken(file: File) {
        sendEvent(PictureTaken(file, type, identityType, side))
    }
}
