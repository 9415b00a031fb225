package tormevan.app.ui.screens.webpayment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import util.JsonParsing

/**
 * The payment page of a payment provider (webPaymentRoute): its arguments come URL-encoded under
 * "argumentPlaceholder"; the page's redirects set the flags of [UiState] through [updateState], and
 * a success without a dialog goes up with WebPaymentSuccessNavigationResult.
 */
class WebPaymentViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: RiderAppRepositoryImpl,
) : ViewModel() {

    data class UiState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
    )

    /** The app's navigator; the view-model component sets it after construction. */
    lateinit var dispatcher: Navigator

    val navigator: Navigator get() = dispatcher

    val args: WebPaymentArgs = JsonParsing.parse(
        Moshi.Builder(),
        WebPaymentArgs::class.java,
        MediaFormats.urlDecode(
            savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"),
        ),
    )

    private val uiState = MutableStateFlow(UiState())

    fun uiStateFlow(): StateFlow<UiState> = uiState.asStateFlow()

    /** Applies [reducer] to the state; [delay] is unused (the screen passes null). */
    fun updateState(delay: Long?, reducer: (UiState) -> UiState) {
        uiState.update(reducer)
    }

    fun onPaymentSuccessNoDialog() {
        navigator.sendEvent(NavigationCommand.NavigateUpWithResult("WebPaymentSuccessNavigationResult", true))
    }
}
