/*
 * Runs the photo capture that ends a ride. Screen state lives in a Container that is changed
 * through reducer functions. The taken photos live separately in photosFlow, which the reducers
 * read and replace. Navigation arguments are decoded at construction, and camera results arrive
 * through onImageSaved and onTakePictureError. refreshLocation sends the end-ride request with the
 * freshest location, and it runs again whenever a location-outdated result returns through
 * navigation.
 */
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
import app.cydezo.onNextClickCoroutine
import app.ui.navigation.NavigationCommand
import app.ui.navigation.ToastData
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
    val riderSettingsRepository: RiderSettingsRepository?,
    private val locationObserver: RiderLocationObserver,
    private val coroutineScope: NetworkRequestRunner,
    val vehicleRepository: VehicleRepository,
    private val toastManager: ToastManager,
) : BaseViewModel<CydeZoViewModel.ScanIdViewState>() {

    /**
     * The saved argument is a URL-encoded JSON string decoded as CydeZoArgs; if the key is
     * missing, construction throws, so the screen cannot exist without it.
     */
    val args: CydeZoArgs = stateHandle.get<String>("argumentPlaceholder")?.let {
        JsonUtils.fromJson(Moshi.Builder(), CydeZoArgs::class.java, MediaFormats.urlDecode(it))
    } ?: throw Throwable("argumentPlaceholder not set")

    /**
     * Holds one file per step in step order, with step n at index n-1; reducers assign a new list
     * instead of mutating it, so every change emits.
     */
    val photosFlow = MutableStateFlow<List<File>>(emptyList())
    val photosStateFlow = photosFlow.asStateFlow()

    /**
     * When the buffer is full the oldest event is dropped rather than suspending the sender, and
     * through receiveAsFlow each event goes to just one collector.
     */
    private val eventChannel = Channel<Any>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow = eventChannel.receiveAsFlow()

    val locationOutdatedResultKey = "locationOutDatedResultCode"

    /**
     * The third argument starts a coroutine in the container's context that calls refreshLocation
     * for each result delivered under locationOutdatedResultKey.
     */
    private val stateContainer = Container(
        viewModelScope,
        ScanIdViewState(),
        { context ->
            CoroutineScope(context).launch {
                navigator().results(locationOutdatedResultKey).collect { refreshLocation() }
            }
        },
    )

    fun showLocationRequiredAlert() {
        navigator().navigate(belmeTraCommand(
            BelmeTraArgs("alert_use_end_current_location")
        ))
        // Clears the done spinner so the button can be pressed again after the alert.
        updateState(null, { it.copy(doneButtonLoading = false) })
    }

    fun refreshLocation() {
        // The location is read once; when it is null, the request still runs with null
        // coordinates.
        val location = locationObserver.freshLocationFlow.value
        // Success leads to the rate navigation and failure goes to EndRideFailureCoroutine, and
        // ViewModelActionCallback receives completion.
        coroutineScope.execute(
            viewModelScope,
            request = { endRideCoroutine(this, location?.toLatLng(), location) },
            onSuccess = { endRideRateNavigationCoroutine(it, this) },
            onError = EndRideFailureCoroutine(this),
            onComplete = ViewModelActionCallback(this),
        )
    }

    /** The screen's state as it collects it, and its texts. */
    fun stateFlow() = stateContainer.state
    val locationTracker get() = locationObserver
    val localizationRepository get() = riderAppRepository

    /** The files the screen asks the camera to write its photos to; the camera takes one each. */
    val captureChannel = Channel<File>(Channel.CONFLATED)
    /**
     * CONFLATED keeps only the newest file, so a request that has not been taken yet is replaced
     * by a later one.
     */
    val captureRequests = captureChannel.receiveAsFlow()

    fun onBackButtonClick() = navigator().sendEvent(NavigationCommand.PopBackStack)

    /**
     * Requires a photo stored at the current step, because the reducer removes index
     * currentStep-1.
     */
    fun onRetakeButtonClick() = updateState(null, RemovePhotoReducer(this))

    fun onFlashButtonClick() = updateState(null, ToggleFlashReducer)

    /**
     * The camera's saved path becomes a File that is stored at the current step.
     */
    fun onImageSaved(path: String) = updateState(null, AddPhotoReducer(this, File(path)))

    fun onTakePictureError(error: Exception) {
        // The spinner is cleared first so capture can be retried; when the exception has no
        // message, the toast shows its toString.
        updateState(null, ClearTakePictureLoadingReducer)
        toastManager.sendEvent(ToastData(error.message ?: error.toString()))
    }

    /** Without the camera no photo can be taken: the no-camera dialog, whose answer closes this screen. */
    fun onCameraPermissionDenied() = navigator().sendEvent(NavigationCommand.NavigateTo("noCameraFoundRoute", null))

    /** A tap on the indicator's [step] (1-based) shows that step with its photo. */
    fun onStepClick(step: Int) = updateState(null, ShowPhotoAtStepReducer(step - 1, photosFlow.value, step, this))

    /** The done button: ends the ride with the photos, first asking for the location where the settings want it. */
    suspend fun uploadPhotos(deviceInfo: () -> Any?) = onNextClickCoroutine(this) { deviceInfo() == true }

    /**
     * currentStep is 1-based and starts at 1, and image is that step's photo or null;
     * showDoneButton turns true only through the reducers at the last step.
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
