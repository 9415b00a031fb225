package tormevan.app.ui.screens.login

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.onesignal.OneSignal
import app.data.localization.RiderAppRepositoryImpl
import app.ui.base.Container
import app.usecases.NetworkRequestRunner
import user.UserRepositoryImpl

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

    /**
     * The defaults describe the idle screen: not loading, no message, no dialog.
     */
    data class LoginViewState(
        val isContinueButtonLoading: Boolean = false,
        val userNotFound: String? = null,
        val dialog: Any? = null
    ) : Container.ContainerState
}
