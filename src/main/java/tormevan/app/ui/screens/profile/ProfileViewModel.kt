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

/**
 * Holds the profile screen state. The repositories and runner are public so the top-level
 * continuations and the companion can reach them.
 */
internal class ProfileViewModel(
    val settingsRepository: RiderSettingsRepository,
    val requestHelper: NetworkRequestRunner,
    val userRepository: UserRepositoryImpl,
    val authRepository: RiderAppRepositoryImpl,
) : BaseViewModel<ProfileViewModel.ProfileViewState>() {

    init {
        OneSignal.sendOutcome("profile")
    }

    /**
     * Starts from the defaults, so isLoading stays true until the user arrives. Startup runs in
     * its own scope built from the given context.
     */
    override val state = Container(viewModelScope, ProfileViewState()) { context ->
        CoroutineScope(context).launch(block = ProfileStartup(this@ProfileViewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Runs transform on the screen's state; the first argument is unused (always null). */
    suspend fun reduce(unused: Any?, transform: ProfileViewState.() -> ProfileViewState) = state.reduce(transform)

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
    ) : Container.ContainerState

    companion object {
        @JvmStatic
        fun loadProfile(viewModel: ProfileViewModel, currentScope: CoroutineScope) {
            // The request runs in viewModelScope. Only the retry handler receives currentScope.
            viewModel.requestHelper.execute(
                scope = viewModel.viewModelScope,
                request = GetUserCoroutine(viewModel),
                onSuccess = { user -> viewModel.GetUserContinuation(user) },
                onError = ProfileRetryCoroutine(viewModel, currentScope),
            )
        }
    }
}
