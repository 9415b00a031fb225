package tormevan.core.ui.screens.logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.localization.RiderAppRepositoryImpl
import app.logout.LogoutButtonClickSuspend
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import kotlinx.coroutines.launch

/** Backs the logout dialog: its texts come from [localization]; confirming logs out, dismissing pops the dialog. */
class LogoutViewModel(
    val localization: RiderAppRepositoryImpl,
    private val navigator: Navigator,
    val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    fun onDismissRequest() {
        navigator.sendEvent(NavigationCommand.PopBackStack)
    }

    fun onLogoutButtonClick() {
        viewModelScope.launch { LogoutButtonClickSuspend(this@LogoutViewModel) }
    }
}
