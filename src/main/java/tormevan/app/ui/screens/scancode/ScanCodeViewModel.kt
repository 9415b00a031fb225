package tormevan.app.ui.screens.scancode

import androidx.lifecycle.SavedStateHandle
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.base.Container
import com.squareup.moshi.Moshi
import androidx.lifecycle.viewModelScope
import util.JsonParsing
import viewmodel.BaseViewModel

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

    data class ScanCodeViewState(
        val title: String = "",
        val isFlashOn: Boolean = false,
        val dialog: Any? = null,
    ) : Container.ContainerState
}
