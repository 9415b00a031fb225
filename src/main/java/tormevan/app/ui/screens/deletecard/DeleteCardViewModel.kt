package tormevan.app.ui.screens.deletecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deletecard.DeleteCardErrorHandler
import app.deletecard.DeleteCardPositiveClick
import app.deletecard.DeleteCardResponseHandler
import app.deletecard.DeleteCardStartLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl
import app.usecases.NetworkRequestRunner
import user.UserRepositoryImpl

class DeleteCardViewModel(
    val repository: RiderAppRepositoryImpl,
    @JvmField val eventBus: Navigator,
    val session: UserRepositoryImpl,
    val navigator: NetworkRequestRunner
) : ViewModel() {

    /**
     * Starts false. Writes go through the private mutable flow; the read-only view only observes
     * it.
     */
    @JvmField val isDeleting = MutableStateFlow(false)
    val deleting = isDeleting.asStateFlow()

    /**
     * Deletes the card through the runner: the dialog shows its loading state while the request
     * runs, the response closes it (with the backend's error, if any), and a failure ends the
     * loading state.
     */
    fun onPositiveButtonClick() {
        val request: suspend () -> Any = { DeleteCardPositiveClick(this) }
        @Suppress("UNCHECKED_CAST")
        NetworkRequestRunner.`execute$default`(
            navigator,
            viewModelScope,
            DeleteCardStartLoading(this, null),
            request as Function1<Any?, Any?>,
            DeleteCardResponseHandler(this, null),
            DeleteCardErrorHandler(this, null),
            null,
            32,
        )
    }
}
