package tormevan.app.ui.screens.cydezo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flow.MediaFormats
import maps.toLatLng
import bb.JsonUtils
import app.ui.navigation.ToastManager
import app.ui.base.Container
import com.squareup.moshi.Moshi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import java.io.File
import app.cydezo.endRideCoroutine
import app.cydezo.EndRideFailureCoroutine
import app.cydezo.endRideRateNavigationCoroutine
import app.cydezo.ViewModelActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.belmetra.BelmeTraArgs
import viewmodel.BaseViewModel
import belmetra.belmeTraCommand
import vehicle.VehicleRepository

class CydeZoViewModel(
    stateHandle: SavedStateHandle,
    private val riderAppRepository: RiderAppRepositoryImpl,
    private val riderSettingsRepository: RiderSettingsRepository?,
    private val locationObserver: RiderLocationObserver,
    private val coroutineScope: NetworkRequestRunner,
    val vehicleRepository: VehicleRepository,
    private val toastManager: ToastManager,
) : BaseViewModel<CydeZoViewModel.ScanIdViewState>() {

    /**
     * Args arrive as URL-encoded JSON under this saved-state key. A missing key throws while the
     * view model is being built.
     */
    val args: CydeZoArgs = stateHandle.get<String>("argumentPlaceholder")?.let {
        JsonUtils.fromJson(Moshi.Builder(), CydeZoArgs::class.java, MediaFormats.urlDecode(it))
    } ?: throw Throwable("argumentPlaceholder not set")

    val photosFlow = MutableStateFlow<List<File>>(emptyList())
    val photosStateFlow = photosFlow.asStateFlow()

    /**
     * With the default capacity and DROP_OLDEST, the channel keeps only the newest unread event
     * and sending never suspends.
     */
    private val eventChannel = Channel<Any>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow = eventChannel.receiveAsFlow()

    val locationOutdatedResultKey = "locationOutDatedResultCode"

    private val stateContainer = Container(
        viewModelScope,
        ScanIdViewState(),
        { context ->
            CoroutineScope(context).launch {
                // Each result posted under locationOutdatedResultKey runs refreshLocation again.
                navigator().results(locationOutdatedResultKey).collect { refreshLocation() }
            }
        },
    )

    fun showLocationRequiredAlert() {
        navigator().navigate(belmeTraCommand(
            BelmeTraArgs("alert_use_end_current_location")
        ))
        // Clears the done button's loading flag so the button works again after the alert.
        updateState(null, { it.copy(doneButtonLoading = false) })
    }

    /**
     * Reads whatever location the flow holds now without waiting for a new fix. A null location is
     * passed on as null LatLng and null location.
     */
    fun refreshLocation() {
        val location = locationObserver.freshLocationFlow.value
        coroutineScope.execute(
            viewModelScope,
            request = { endRideCoroutine(this, location?.toLatLng(), location) },
            onSuccess = { endRideRateNavigationCoroutine(it, this) },
            onError = EndRideFailureCoroutine(this),
            onComplete = ViewModelActionCallback(this),
        )
    }

    /**
     * currentStep is 1-based: it starts at 1 and reducers index photos with currentStep - 1.
     */
    data class ScanIdViewState(
        val image: File? = null,
        val currentStep: Int = 1,
        val showDoneButton: Boolean = false,
        val doneButtonLoading: Boolean = false,
        val isFlashOn: Boolean = false,
        val generalErrorMessage: String = "",
        val takePictureButtonLoading: Boolean = false,
        val dialog: Any? = null,
    ) : Container.ContainerState

    override val state: Container<ScanIdViewState> get() = stateContainer
}
