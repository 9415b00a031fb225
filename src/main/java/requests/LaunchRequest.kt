package requests

import app.usecases.NetworkRequestRunner
import app.usecases.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [request] through the runner, in the form the vehicle card's cancel-reservation step calls
 * it (CancelReservationCollector): its result goes to [onSuccess]; on an error [onError] runs, and
 * the runner's own error handling stays on.
 */
fun <T> NetworkRequestRunner.launchRequest(
    scope: CoroutineScope,
    request: suspend () -> T,
    onSuccess: suspend (T) -> Unit,
    onError: () -> Unit,
): Job = execute(
    scope = scope,
    request = request,
    onSuccess = onSuccess,
    onError = {
        onError()
        false
    },
)
