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

    /** The rider agreed to rate: the review opens once its info is ready, and the app asks no more. */
    fun onPositiveButtonClick() {
        _isLoadingState.value = true
        viewModelScope.launch { registrationRepository.userRatedUs() }
    }

    fun onDismissRequest() = navigateToRateRideGooglePlay()

    /** Without review info the review can't open: the dialog closes. */
    fun onRequestReviewInfoError() = navigateToRateRideGooglePlay()
}
