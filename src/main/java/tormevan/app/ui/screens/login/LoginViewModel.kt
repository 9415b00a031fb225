package tormevan.app.ui.screens.login

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.onesignal.OneSignal
import app.data.localization.RiderAppRepositoryImpl
import app.ui.base.Container
import app.usecases.NetworkRequestRunner
import user.UserRepositoryImpl
import app.registration.RegistrationRoutes
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.execute
import login.ContinueButtonCoroutine
import tormevan.app.ui.screens.registration.RegistrationViewModel

class LoginViewModel(
    val authRepository: RiderAppRepositoryImpl,
    private val loginService: NetworkRequestRunner,
    val validator: UserRepositoryImpl
) : BaseViewModel<LoginViewModel.LoginViewState>() {
    init {
        // Sends the log_in outcome once per view model instance, when it is constructed.
        OneSignal.sendOutcome("log_in")
    }

    /**
     * State is bound to viewModelScope and lives as long as this view model.
     */
    private val stateHolder = Container(
        scope = viewModelScope,
        initialState = LoginViewState()
    )

    override val state: Container<LoginViewState> get() {
        return stateHolder
    }

    /** The app's navigator, under the name the login steps use. */
    val navigator: Navigator get() = dispatcher

    fun onChooseCountryClick() {
        navigator.sendEvent(NavigationCommand.NavigateTo("chooseCountryRoute", null))
    }

    /**
     * Asks for an SMS code to log in with the number (the dial code, then the digits entered); on
     * success the confirmation screen opens, a refusal shows the backend's message.
     */
    fun onContinueClick(dialCode: String, phoneNumber: String, registrationViewModel: RegistrationViewModel) {
        val number = "+$dialCode$phoneNumber"
        loginService.execute(
            scope = viewModelScope,
            onStart = ContinueButtonClickJob(this),
            request = { ContinueButtonCoroutine(this, "", number)() },
            onSuccess = SmsRequestSuccessHandler(this, number, dialCode, registrationViewModel::updateCountryIsoCode),
            onError = SmsRequestErrorHandler(this),
        )
    }

    fun onRegisterClick() {
        navigator.sendEvent(RegistrationRoutes.registrationRoute)
    }

    fun onUserNotFoundDialogDismissRequest() {
        updateState(null, ResetLoadingStateReducer)
    }

    /** The dialog's button: no account uses the number, so the rider goes on to register. */
    fun onUserNotFoundDialogPositiveButtonClick() {
        updateState(null, ResetLoadingStateReducer)
        onRegisterClick()
    }

    /**
     * The defaults describe the idle screen: not loading, no message, no dialog.
     */
    data class LoginViewState(
        val isContinueButtonLoading: Boolean = false,
        val userNotFound: String? = null,
        val dialog: Any? = null
    ) : Container.ContainerState
}
