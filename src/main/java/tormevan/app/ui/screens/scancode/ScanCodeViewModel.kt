package tormevan.app.ui.screens.scancode

import androidx.lifecycle.SavedStateHandle
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.base.Container
import com.squareup.moshi.Moshi
import androidx.lifecycle.viewModelScope
import util.JsonParsing
import viewmodel.BaseViewModel
import camera.Camera
import camera.CameraState
import camera.Flashlight
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ScanCodeViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RiderAppRepositoryImpl,
) : BaseViewModel<ScanCodeViewModel.ScanCodeViewState>() {

    /**
     * Parsed during construction, so a missing "argumentPlaceholder" entry or bad JSON fails
     * ViewModel creation.
     */
    val args = run {
        val argumentUrlEncodedJson =
            savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")
        // Decode first, since the saved argument is URL-encoded JSON.
        val argumentJson = MediaFormats.urlDecode(argumentUrlEncodedJson)
        JsonParsing.parse(Moshi.Builder(), ScanCodeArgs::class.java, argumentJson)
    }
    /**
     * Starts with an empty title, the flash off and no dialog.
     */
    override val state: Container<ScanCodeViewState> = Container(
        viewModelScope,
        ScanCodeViewState()
    )

    /** The camera preview's state: the torch follows the flash button. */
    val camera = Camera(state.state.map { CameraState(it.isFlashOn) }.stateIn(viewModelScope, SharingStarted.Eagerly, CameraState()))

    val flashlight = Flashlight(isAvailable = true)

    fun toggleFlash() = ScanCodeFlashButtonRef(this)()

    fun onBack() = ScanCodeBackButtonRef(this)()

    /** A scanned code and its type go back to the screen that opened the scan. */
    fun onCodeScanned(code: String, type: String) = ScanCodeCodeEnteredRef(this)(code, type)

    /** A typed code goes back like a scanned one, with no type; null (the sheet cancelled) sends nothing. */
    fun onCodeEntered(code: String?) {
        if (code != null) ScanCodeCodeEnteredRef(this)(code, "")
    }

    data class ScanCodeViewState(
        val title: String = "",
        val isFlashOn: Boolean = false,
        val dialog: Any? = null,
    ) : Container.ContainerState
}
