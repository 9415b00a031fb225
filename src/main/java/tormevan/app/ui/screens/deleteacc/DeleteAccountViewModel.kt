package tormevan.app.ui.screens.deleteacc

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import user.UserRepositoryImpl

class DeleteAccountViewModel(
    val repository: RiderAppRepositoryImpl,
    val eventBus: Navigator,
    private val session: UserRepositoryImpl,
    private val navigator: NetworkRequestRunner,
    val logoutUseCase: LogoutUseCase
) : ViewModel() {

    /**
     * Starts false. Only this private mutable flow can change it; the read-only view exposes the
     * same value.
     */
    private val isDeleting = MutableStateFlow(false)
    val deleting = isDeleting.asStateFlow()
}
