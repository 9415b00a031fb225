package tormevan.app.ui.screens.rateridegoogleplay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.preferences.RiderAppPreferencesRepository
import app.data.localization.RiderAppRepositoryImpl

class RateRideGooglePlayViewModel(
    val authRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
    private val registrationRepository: RiderAppPreferencesRepository
) : ViewModel() {
    private val _isLoadingState = MutableStateFlow<Boolean>(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoadingState.asStateFlow()

    /**
     * Pops the back stack up to and including "rateRideGooglePlayRoute", so this screen itself is
     * removed and nothing new is pushed.
     */
    fun navigateToRateRideGooglePlay() {
        navigator.sendEvent(
            NavigationCommand.PopBackStackUpTo(
                route = "rateRideGooglePlayRoute",
                inclusive = true
            )
        )
    }

    /**
     * The rider agreed to rate: the answer is stored first, so that the app asks no more, and then the review opens
     * once its info is ready. The review's start closes the dialog, which ends this scope: a write still pending then
     * would be dropped (the preferences run their change in the caller's context).
     */
    fun onPositiveButtonClick() {
        viewModelScope.launch {
            registrationRepository.userRatedUs()
            _isLoadingState.value = true
        }
    }

    fun onDismissRequest() = navigateToRateRideGooglePlay()

    /** Without review info the review can't open: the dialog closes. */
    fun onRequestReviewInfoError() = navigateToRateRideGooglePlay()
}
