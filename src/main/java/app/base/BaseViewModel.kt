/*
 * Shared base for view models that turns request results into UI events. Dialog and navigation
 * events are buffered in channels and exposed as flows for screens to collect. executeRequest runs
 * a call on the IO dispatcher, passes a success to a handler and maps failures to logout, dialogs
 * or caller callbacks. The lateinit collaborators must be assigned before a failure reaches them.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.data.localization.RiderAppRepositoryImpl
import app.data2.Result
import app.dialogs.ApiErrorEvent
import app.dialogs.NoNetworkEvent
import app.dialogs.ShowDialogEvent
import app.dialogs.UnknownErrorEvent
import errors.ApiErrorException
import errors.NetworkException
import errors.UnauthorizedException
import app.usecases.LogoutUseCase
import user.UserRepositoryImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

abstract class BaseViewModel : ViewModel() {

    /**
     * Launches a coroutine so callers need not suspend; the event waits in the buffer until a
     * collector takes it.
     */
    fun showDialog(event: ShowDialogEvent) {
        viewModelScope.launch { dialogChannel.send(event) }
    }

    open val emptyResultAction: () -> Any = {}

    /**
     * BUFFERED capacity means send suspends only once the buffer is full; receiveAsFlow hands each
     * event to a single collector.
     */
    private val dialogChannel: Channel<ShowDialogEvent> = Channel(Channel.BUFFERED)

    val dialogFlow: Flow<ShowDialogEvent> = dialogChannel.receiveAsFlow()

    /**
     * Public, so code outside the class can send directions together with its own NavOptions.
     */
    val navigationChannel: Channel<Pair<NavDirections, NavOptions?>> = Channel(Channel.BUFFERED)

    val navigationFlow: Flow<Pair<NavDirections, NavOptions?>> =
        navigationChannel.receiveAsFlow()


    val navigationBarInset = MutableStateFlow(0)

    val loadingCount = MutableStateFlow(0)


    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException;
     * dialogController is read on NetworkException and errorHandler is called on
     * UnauthorizedException.
     */
    lateinit var dialogController: RiderAppRepositoryImpl

    lateinit var navigator: UserRepositoryImpl

    lateinit var errorHandler: LogoutUseCase

    var isActive: Boolean = false

    fun navigate(directions: NavDirections) {
        viewModelScope.launch {
            navigationChannel.send(directions to null)
        }
    }

    /**
     * Runs [call] off the main thread. A success goes to [handler]; a failure not taken by [cb]
     * logs out, shows the matching dialog or, unless [Error_Request] takes it, a generic error.
     */
    suspend fun <S> executeRequest(
        call: suspend () -> Result<S>,
        handler: suspend (S) -> Unit,
        cb: (Throwable) -> Boolean,
        retryAction: () -> Unit,
        Error_Request: (Throwable) -> Boolean,
        processingTime: () -> Unit,
    ): Result<S> {
        // Only call runs in the Dispatchers.IO context; handler and the error handling run in the
        // caller's.
        val req = withContext(Dispatchers.IO) { call() }
        if (req is Result.Success) {
            handler.invoke(req.data)
            return req
        }
        // Results that are neither Success nor Error are returned without any handling.
        if (req !is Result.Error) {
            return req
        }
        // True from cb means the caller took the error, so no default handling runs;
        // AlwaysFalseFilter never takes one.
        if (cb.invoke(req.exception)) {
            return req
        }
        // Example: a NetworkException with cb returning false sends a NoNetworkEvent carrying
        // retryAction, then calls processingTime, then returns the same result.
        when (val error = req.exception) {
            is UnauthorizedException -> {
                errorHandler()
                processingTime.invoke()
            }
            is NetworkException -> {
                dialogChannel.send(NoNetworkEvent(retryAction, dialogController.localization.value))
                processingTime.invoke()
            }
            is ApiErrorException -> {
                dialogChannel.send(ApiErrorEvent(error))
                processingTime.invoke()
            }
            else -> {
                // processingTime is not called in this branch, and the error produces no dialog
                // when Error_Request returns true.
                if (!Error_Request.invoke(error)) {
                    dialogChannel.send(UnknownErrorEvent())
                }
            }
        }
        return req
    }

    companion object {
        /** [navigate] in the static form that the decompiled steps call it. */
        @JvmStatic
        fun launchNavigate(viewModel: BaseViewModel, directions: NavDirections) = viewModel.navigate(directions)
    }
}
