/*
 * Runs a request beside a loading job, then hands the result to onSuccess or routes the failure.
 * The loading block starts in a child coroutine first and is cancelled once the request returns or
 * throws. On failure onError decides first. Only if it returns false does the exception type pick
 * the reaction: the handler's request, the no-internet route, an API error dialog, or the general
 * error route, with logging for some types.
 */
package app.usecases

import errors.ServerException
import errors.NetworkException
import errors.UnauthorizedException
import app.generalerror.route
import logging.Logger2
import app.nointernet.ResetFlagLambda
import app.ui.navigation.NavigationCommand
import androidx.navigation.navOptions
import java.net.ConnectException
import java.net.SocketException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import telemetry.Telemetry
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import retrofit2.HttpException

internal suspend fun CoroutineScope.sendNetworkRequestSuspendLambda(
    block: suspend () -> Any?,
    onSuccess: suspend (Any?) -> Unit,
    onError: suspend (Throwable) -> Boolean,
    owner: NetworkRequestRunner,
    loadingBlock: suspend () -> Unit
) {
    val loadingJob = launch {
        loadingBlock()
    }

    try {
        block().also { result ->
            loadingJob.cancel()
            // onSuccess runs inside the try, so its exceptions also reach onError and the error
            // routing.
            onSuccess(result)
        }
    } catch (error: Exception) {
        loadingJob.cancel()
        // Cancellation ends quietly, with no onError call and no navigation.
        if (error is CancellationException) return
        val isErrorHandled = onError(error)
        if (!isErrorHandled) {
            val errorHandler = owner.requestHandler
            val navigator = errorHandler.callback
            when (error) {
                is UnauthorizedException -> errorHandler.request()
                is NetworkException -> navigator.sendEvent(NavigationCommand.NavigateTo("noInternetRoute", navOptions(ResetFlagLambda)))
                is ServerException -> {
                    val title = error.errorResponse.messageTitle
                    val message = error.errorResponse.message
                    // A blank title and message fall back to logging and the general error route.
                    // If either is non-empty, the dialog is shown, and a null message is sent as
                    // empty.
                    if (title.isNullOrEmpty() && message.isNullOrEmpty()) {
                        Logger2.error(error)
                        Telemetry.getInstance().recordException(error)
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
                is HttpException -> {
                    // Every HTTP error navigates first, so a 429 still shows the general error
                    // route before returning without logging.
                    navigator.sendEvent(route())
                    // Rate-limited responses are not reported
                    if (error.code() == 429) return
                    Logger2.error(error)
                    Telemetry.getInstance().recordException(error)
                }
                else -> {
                    Logger2.error(error)
                    Telemetry.getInstance().recordException(error)
                    navigator.sendEvent(route())
                }
            }
        }
    }
}
