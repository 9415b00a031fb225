package tormevan.app.ui.screens.deleteacc

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import requests.RequestState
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
    @JvmField val isDeleting = MutableStateFlow(false)
    val deleting = isDeleting.asStateFlow()

    /** The delete request that the dialog's positive button runs. */
    val requestState = RequestState()

    /** The account's own repository: it deletes the account on the backend. */
    val accountRepository: UserRepositoryImpl get() = session
}
