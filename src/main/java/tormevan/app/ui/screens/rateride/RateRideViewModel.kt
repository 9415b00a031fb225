/*
 * Backs the ride rating screen. It decodes RateRideArgs from the saved state, keeps the star
 * rating and the comment in saveable snapshot state exposed as StateFlows, and holds a Container
 * for the submit button's loading flag. Submitting sets that flag, then runs the request through
 * dispatcherProvider.execute and passes the outcome to SubmitResponseCoroutine or
 * SubmitErrorCoroutine. Back pops the stack up to the rating route, and invite-friends opens the
 * share route.
 */
package tormevan.app.ui.screens.rateride

import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.ui.base.Container
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import app.flow.MediaFormats
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.ui.navigation.NavigationCommand
import app.preferences.RiderAppPreferencesRepository
import app.taxi.repository.TaxiRepository
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import app.ui.rateride.onSubmitButtonClickContinuation
import vehicle.VehicleRepository
import viewmodel.BaseViewModel

@OptIn(SavedStateHandleSaveableApi::class)
class RateRideViewModel(
    savedStateHandle: SavedStateHandle,
    val rideRepository: RiderAppRepositoryImpl,
    val paymentRepository: RiderSettingsRepository,
    val ratingRepository: VehicleRepository,
    val sessionStore: TaxiRepository,
    val analyticsTracker: RiderAppPreferencesRepository,
    private val dispatcherProvider: NetworkRequestRunner,
    private val feedbackChannel: AnalyticsTracker
) : BaseViewModel<RateRideViewModel.RateRideUiState>() {

    /**
     * Only the loading flag lives here; the rating and the comment are kept in saved state outside
     * this class.
     */
    data class RateRideUiState(
        val isSubmitButtonLoading: Boolean = false
    ) : Container.ContainerState {

        // Hash and text also cover a dialog slot that is always empty.
        override fun hashCode(): Int = (if (isSubmitButtonLoading) 1 else 0) * 31

        override fun toString(): String =
            "WalletViewState(isSubmitButtonLoading=$isSubmitButtonLoading, dialog=null)"
    }

    /**
     * Construction throws unless argumentPlaceholder is present and URL-decodes to JSON that the
     * adapter accepts; the !! throws if fromJson yields null.
     */
    val args = savedStateHandle.get<String>("argumentPlaceholder")?.let { encoded ->
        val decoded = MediaFormats.urlDecode(encoded)
        Moshi.Builder().build().adapter(RateRideArgs::class.java).fromJson(decoded)!!
    } ?: throw Throwable("argumentPlaceholder not set")

    /**
     * Backed by savedStateHandle so the typed text survives recreation; snapshotFlow turns each
     * write into a flow emission.
     */
    private var _comment: String by savedStateHandle.saveable {
        mutableStateOf("")
    }
    /**
     * The upstream stays collected for 5000 ms after the last subscriber leaves, and collectors
     * see "" until the first value arrives.
     */
    val commentFlow = snapshotFlow { _comment }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), "")

    /**
     * Saved the same way as the comment; its starting value -1 is also the flow's initial value
     * below.
     */
    private var _rating: Int by savedStateHandle.saveable {
        mutableStateOf(-1)
    }
    val ratingFlow = snapshotFlow { _rating }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), -1)

    init {
        // Runs once each time this view model is created.
        OneSignal.sendOutcome("feedback")
    }

    /**
     * Starts with the submit button not loading.
     */
    private val uiState = Container(viewModelScope, RateRideUiState())

    /** The form's state as the screen collects it. */
    val uiStateFlow get() = uiState.state

    /**
     * Leaves the rating screen by popping the back stack up to its route pattern instead of
     * navigating forward.
     */
    fun navigateToRateRide() {
        navigator().sendEvent(
            NavigationCommand.PopBackStackUpTo("rateRideRoute/{argumentPlaceholder}", true)
        )
    }

    override val state get() = uiState

    /** Back leaves the screen the way a submitted rating does. */
    fun onBackButtonClick() = navigateToRateRide()

    /** Opens the screen that shares the rider's promo code with friends. */
    fun onInviteFriendsClick() {
        navigator().sendEvent(NavigationCommand.NavigateTo("sharePromoCodeRoute", null))
    }

    fun onRatingValueChange(rating: Int) {
        // No range check is made, so any Int, including -1, is stored as given.
        _rating = rating
    }

    fun onCommentValueChange(comment: String) {
        _comment = comment
    }

    /** Sends the rating and comment of the ride; the button shows loading until the answer is handled. */
    fun onSubmitButtonClick() {
        // The state update comes before the request is started, so the loading state is set first.
        updateState(null, PromptShownTrueMapper)
        // Each outcome builds a new handler bound to this view model; success gets the response
        // and error gets the throwable.
        dispatcherProvider.execute(
            viewModelScope,
            request = { onSubmitButtonClickContinuation() },
            onSuccess = { SubmitResponseCoroutine(it, this)() },
            onError = { SubmitErrorCoroutine(this)(it) },
        )
    }

    companion object {
        /** The rating chosen so far; -1 until a star is picked. */
        fun readRating(model: RateRideViewModel): Int = model._rating

        /** The comment typed so far. */
        fun readComment(model: RateRideViewModel): String = model._comment
    }
}
