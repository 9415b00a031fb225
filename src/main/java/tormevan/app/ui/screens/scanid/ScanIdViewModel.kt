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
        }
    })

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
