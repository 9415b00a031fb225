package app.usecases

import app.exceptions.ApiException
import app.exceptions.NoInternetException
import app.exceptions.UnAuthenticatedException
import app.generalerror.route
import app.logging.Logger
import app.nointernet.ResetFlagLambda
import app.ui.navigation.NavigationCommand
import c8.n_2
import java.net.ConnectException
import java.net.SocketException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.d_2
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import app.retrofit.coroutines.h_2

internal suspend fun CoroutineScope.sendNetworkRequestSuspendLambda(
    block: suspend () -> Any?,
    onSuccess: suspend (Any?) -> Unit,
    onError: suspend (Throwable) -> Boolean,
    owner: NetworkRequestRunner,
    loadingBlock: suspend () -> Unit
) {
    // Runs concurrently as a child so loading can be cancelled once block finishes or fails.
    val loadingJob = launch {
        loadingBlock()
    }

    try {
        block().also { result ->
            loadingJob.cancel()
            onSuccess(result)
        }
    } catch (error: Exception) {
        loadingJob.cancel()
        // Coroutine cancellation arrives as this type, so it skips onError and all navigation.
        if (error is CancellationException) return
        // A true result from onError suppresses all default handling below.
        val isErrorHandled = onError(error)
        if (!isErrorHandled) {
            val errorHandler = owner.errorHandler
            val navigator = errorHandler.navigator
            when (error) {
                is UnAuthenticatedException -> errorHandler.logoutUseCase()
                is NoInternetException -> navigator.sendEvent(NavigationCommand.NavigateTo("noInternetRoute", n_2.r(ResetFlagLambda)))
                is ApiException -> {
                    val title = error.title
                    val message = error.message
                    // With neither title nor message there is nothing to show in the dialog, so
                    // the error is logged, reported and the general error route is sent.
                    if (title.isNullOrEmpty() && message.isNullOrEmpty()) {
                        Logger.d(error)
                        d_2.a().c(error)
                        navigator.sendEvent(route())
                    } else {
                        navigator.sendEvent(
                            app.apierror.route(ApiErrorDialogArgs(
                                message = message.orEmpty(),
                                title = title
                            ), null
                        ))
                    }
                }
                is ConnectException,is SocketException,is SSLException -> navigator.sendEvent(route())
                is h_2 -> {
                    // Navigation comes first so a 429 still shows the error route.
                    navigator.sendEvent(route())
                    // Rate-limited responses are not reported
                    if (error.a == 429) return
                    Logger.d(error)
                    d_2.a().c(error)
                }
                else -> {
                    Logger.d(error)
                    d_2.a().c(error)
                    navigator.sendEvent(route())
                }
            }
        }
    }
}
