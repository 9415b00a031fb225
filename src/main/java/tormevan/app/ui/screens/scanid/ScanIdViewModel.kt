package tormevan.app.ui.screens.scanid

import androidx.lifecycle.viewModelScope
import app.ui.base.Container
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ui.navigation.ToastManager
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import viewmodel.BaseViewModel
import app.navigation2.NavigationResultType
import app.ui.navigation.NavigationCommand
import app.ui.navigation.ToastData
import tormevan.core.extensions.observeNavigationResult

/**
 * Screen state for scanning ID documents. The settings flow supplies how many document images are
 * needed.
 */
class ScanIdViewModel(
    private val repository: RiderAppRepositoryImpl,
    private val settingsRepository: RiderSettingsRepository,
    private val toastManager: ToastManager,
) : BaseViewModel<ScanIdViewModel.ScanIdViewState>() {

    /**
     * currentStep starts at 1 and counts up by one. showDoneButton is only set when a photo is
     * taken on the step equal to documentUploadCount.
     */
    data class ScanIdViewState(
        val image: File? = null,
        val currentStep: Int = 1,
        val documentUploadCount: Int = 1,
        val showDoneButton: Boolean = false,
        val isFlashOn: Boolean = false,
        val isCameraBack: Boolean = true,
        val generalErrorMessage: String = "",
        val dialog: Any? = null,
    ) : Container.ContainerState

    private val pendingUploads = mutableListOf<UploadDocumentRequest>()

    // Event channel
    private val eventChannel = Channel<ScanIdViewEvent>(Channel.BUFFERED)
    /**
     * The buffered channel holds events while nobody collects, and each event reaches one
     * collector only.
     */
    val eventFlow: Flow<ScanIdViewEvent> = eventChannel.receiveAsFlow()

    // Container
    override val state: Container<ScanIdViewState> = Container(viewModelScope, ScanIdViewState(), { context ->
        CoroutineScope(context).launch {
            observeSettings()
            // The no-camera dialog's answer, left on this screen's entry, closes the screen.
            observeNavigationResult<Boolean>(navigator().resultsFor("scanId"), NavigationResultType.NoCameraFoundNavigationResult, this) { onBackButtonClick() }
        }
    })

    /** The screen's state as it collects it, and its texts. */
    fun getState() = state.state
    fun stateFlow() = state.state
    val localizationRepository get() = repository

    /** The files the screen asks the camera to write its photos to; the camera takes one each. */
    val captureRequests = kotlinx.coroutines.flow.MutableSharedFlow<File>(extraBufferCapacity = 1)

    fun onBackButtonClick() = navigator().sendEvent(NavigationCommand.PopBackStack)

    fun onRetakeButtonClick() = updateState(null, ResetStateUpdate)

    fun onFlashButtonClick() = updateState(null, ToggleFlashUpdate)

    fun onSwitchCameraClick() = updateState(null, ToggleCameraUpdate)

    fun onImageSaved(path: String) = updateState(null, SetImageFileUpdate(File(path)))

    fun onTakePictureError(error: Exception) = toastManager.sendEvent(ToastData(error.message ?: error.toString()))

    /** Without the camera no document can be scanned: the no-camera dialog, whose answer closes this screen. */
    fun onCameraPermissionDenied() = navigator().sendEvent(NavigationCommand.NavigateTo("noCameraFoundRoute", null))

    /**
     * Keeps the photo of this step; after the last step the photos go back to the registration form
     * (ImagesNavigationResult), before it the next step starts.
     */
    fun onNextClick() {
        val current = state.state.value
        val image = current.image ?: return
        pendingUploads += UploadDocumentRequest(image)
        if (current.showDoneButton) {
            navigator().sendEvent(NavigationCommand.NavigateUpWithResult("ImagesNavigationResult", ArrayList(pendingUploads.map { it.image })))
        } else {
            updateState(null, NextStepUpdate)
        }
    }

    private fun observeSettings() {
        // Runs in viewModelScope, so collection lasts until the ViewModel is cleared, whatever
        // context the container passes.
        viewModelScope.launch {
            settingsRepository.riderSettings().collect { settings ->
                if (settings != null) {
                    // Null settings are ignored, so documentUploadCount keeps its last value,
                    // which is 1 by default.
                    updateState(null, ApplySettingsUpdate(settings))
                }
            }
        }
    }
}
