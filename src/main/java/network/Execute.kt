package network

import app.usecases.NetworkRequestRunner
import app.usecases.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [mapping] through the runner, in the form the vehicle card's reserve step calls it
 * (ObserveReserveVehicleOnOk): its result goes to [onSuccessResult]; on an error [onError] runs,
 * and the runner's own error handling stays on.
 */
fun <T> NetworkRequestRunner.execute(
    coroutineScope: CoroutineScope,
    mapping: suspend () -> T,
    onSuccessResult: suspend (T) -> Unit,
    onError: () -> Unit,
): Job = execute(
    scope = coroutineScope,
    request = mapping,
    onSuccess = onSuccessResult,
    onError = {
        onError()
        false
    },
)
