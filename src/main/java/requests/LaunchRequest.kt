package requests

import app.usecases.NetworkRequestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import network.execute

/**
 * [execute] in the form the vehicle card's cancel-reservation step calls it
 * (CancelReservationCollector): [request]'s result goes to [onSuccess]; on an error [onError]
 * runs, and the runner's own error handling stays on.
 */
fun <T> NetworkRequestRunner.launchRequest(
    scope: CoroutineScope,
    request: suspend () -> T,
    onSuccess: suspend (T) -> Unit,
    onError: () -> Unit,
): Job = execute(coroutineScope = scope, mapping = request, onSuccessResult = onSuccess, onError = onError)
