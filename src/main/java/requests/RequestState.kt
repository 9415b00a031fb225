package requests

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A request that a screen runs in steps; job is the run in progress or the last one. */
class RequestState {
    var job: Job? = null
}

/**
 * Runs the steps in [scope]: [first], then [confirmed] (the request itself), then, once that has
 * returned, [cancelled]; a step that throws hands its error to [last] instead.
 */
fun RequestState.runCalling(
    scope: CoroutineScope,
    first: suspend () -> Unit,
    confirmed: suspend () -> Unit,
    cancelled: suspend () -> Unit,
    last: suspend (Throwable) -> Boolean
): Job = scope.launch {
    try {
        first()
        confirmed()
        cancelled()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        last(e)
    }
}.also { job = it }
