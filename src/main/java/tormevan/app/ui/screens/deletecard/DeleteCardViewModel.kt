package tormevan.app.ui.screens.deletecard

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl
import app.usecases.NetworkRequestRunner
import user.UserRepositoryImpl

class DeleteCardViewModel(
    private val repository: RiderAppRepositoryImpl,
    @JvmField val eventBus: Navigator,
    val session: UserRepositoryImpl,
    private val navigator: NetworkRequestRunner
) : ViewModel() {

    /**
     * Starts false. Writes go through the private mutable flow; the read-only view only observes
     * it.
     */
    @JvmField val isDeleting = MutableStateFlow(false)
    private val deleting = isDeleting.asStateFlow()
}
