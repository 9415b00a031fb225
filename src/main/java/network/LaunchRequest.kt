package network

import app.usecases.NetworkRequestRunner
import app.usecases.execute
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [request] through [runner] in [scope]: [onSuccess] hears the answer and [onError] a failure, which is then
 * handled (ControlFlowSyncCoroutine's call for the rider's current flow).
 */
fun <T> launchRequest(runner: NetworkRequestRunner, scope: CoroutineScope, request: suspend () -> T,
    onSuccess: suspend (T) -> Unit, onError: suspend (Throwable) -> Unit) =
    runner.execute(scope, request = request, onSuccess = onSuccess, onError = { onError(it); true })
