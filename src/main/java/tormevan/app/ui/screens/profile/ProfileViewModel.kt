/*
 * Holds the profile screen's state and turns user actions into state changes, requests and
 * navigation. State lives in a Container started with a default ProfileViewState, whose startup
 * block launches ProfileStartup, and every change goes through reduce, which hands a transform to
 * the Container. Saving snapshots the state, sends it through the request runner and finishes in
 * SaveResponseContinuation, while loadProfile fetches the user and applies it with
 * GetUserContinuation. Row clicks send navigation commands through dispatcher.
 */
package tormevan.app.ui.screens.profile

import androidx.lifecycle.viewModelScope
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import user.UserRepositoryImpl
import app.profile.compose.GetUserCoroutine
import app.profile.compose.ProfileRetryCoroutine
import app.ui.base.Container
import app.ui.base.TextFieldState
import viewmodel.BaseViewModel
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import ui.screens.idverificationrequired.IdVerificationRequiredRoute

class ProfileViewModel(
    val settingsRepository: RiderSettingsRepository,
    val requestHelper: NetworkRequestRunner,
    val userRepository: UserRepositoryImpl,
    val authRepository: RiderAppRepositoryImpl,
) : BaseViewModel<ProfileViewModel.ProfileViewState>() {

    init {
        // Reports the "profile" outcome to OneSignal once for each view model instance.
        OneSignal.sendOutcome("profile")
    }

    /**
     * The startup block receives a coroutine context and launches ProfileStartup in a new scope
     * built on that context.
     */
    override val state = Container(viewModelScope, ProfileViewState()) { context ->
        CoroutineScope(context).launch(block = ProfileStartup(this@ProfileViewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Runs transform on the screen's state; the first argument is unused (always null). */
    suspend fun reduce(unused: Any?, transform: ProfileViewState.() -> ProfileViewState) = state.reduce(transform)

    /**
     * The defaults show a loading screen with a disabled save button and a clickable, unticked
     * marketing checkbox.
     */
    data class ProfileViewState(
        val isLoading: Boolean = true,
        val isSaveButtonEnabled: Boolean = false,
        val saveButtonLoading: Boolean = false,
        val name: String = "",
        val emailTextField: TextFieldState = TextFieldState(),
        val phoneNumberLabel: String = "",
        val phoneNumber: String = "",
        val showDocumentVerificationRow: Boolean = false,
        val agreeMarketing: Boolean = false,
        val isAgreeMarketingClickable: Boolean = true,
        val isAgreeMarketingLoading: Boolean = false,
        val isCardAdded: Boolean = false,
        val marketingEmailsCheckboxEnabled: Boolean = false,
        // This screen never shows a dialog through its state
        val dialog: Nothing? = null,
    ) : Container.ContainerState {
        /** The marketing row shows when the settings enable marketing e-mails. */
        val showMarketingCheckbox: Boolean get() = marketingEmailsCheckboxEnabled
    }

    /** The texts of the app's language. */
    val localizationRepository: RiderAppRepositoryImpl get() = authRepository

    /** Where the save step shows its error dialog. */
    fun dialogs(): Navigator = dispatcher

    /** Saves the name and e-mail as the form holds them; the button loads until the answer. */
    fun onSaveButtonClicked() {
        // The snapshot is taken before the request starts, so edits made while saving are not
        // sent.
        val current = state.state.value
        requestHelper.execute(
            scope = viewModelScope,
            onStart = { updateState(null, EnableSaveButton) },
            request = { SaveProfileContinuation(current.phoneNumber, current) },
            onSuccess = { response -> SaveResponseContinuation(response) },
            onError = { SaveErrorHandler(this)(it) },
        )
    }

    /**
     * Passes the consent straight to the user repository; it changes no screen state itself.
     */
    suspend fun updateAgreeMarketing(agreeMarketing: Boolean) = userRepository.updateUserAgreeToMarketing(agreeMarketing)

    fun onBackButtonClick() = dispatcher.sendEvent(NavigationCommand.NavigateUp)

    fun onLanguageRowClick() = dispatcher.sendEvent(NavigationCommand.NavigateTo("changeLanguageRoute", null))

    /** The documents are checked by the ID-verification SDK, which the required-verification screen starts. */
    fun onDocumentVerificationRowClick() =
        dispatcher.sendEvent(IdVerificationRequiredRoute.buildRoute(IdVerificationRequiredArgs()))

    fun onLegalDocumentsRowClick() = dispatcher.sendEvent(NavigationCommand.NavigateTo("galleNexRoute", null))

    fun onDeleteCardRowClick() = dispatcher.sendEvent(NavigationCommand.NavigateTo("deleteCardRoute", null))

    fun onLogoutRowClick() = dispatcher.sendEvent(NavigationCommand.NavigateTo("logoutRoute", null))

    /**
     * Unlike the other rows, this route opens with nav options built from ConfirmFlagSetter.
     */
    fun onDeleteRowClick() = dispatcher.sendEvent(NavigationCommand.NavigateTo("deleteAccountRoute", androidx.navigation.navOptions(app.deleteaccount.ui.ConfirmFlagSetter)))

    companion object {
        @JvmStatic
        fun loadProfile(viewModel: ProfileViewModel, currentScope: CoroutineScope) {
            // currentScope goes only to the retry handler; the request itself runs in
            // viewModelScope.
            viewModel.requestHelper.execute(
                scope = viewModel.viewModelScope,
                request = GetUserCoroutine(viewModel),
                onSuccess = { user -> viewModel.GetUserContinuation(user) },
                onError = ProfileRetryCoroutine(viewModel, currentScope),
            )
        }
    }
}
