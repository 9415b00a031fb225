package network

import app.usecases.NetworkRequestRunner
import app.usecases.execute
import kotlinx.coroutines.CoroutineScope

/** Runs [block] through [loader] in [scope]; [onError] hears a failure (RefreshUserPeriodicallyAction's call). */
fun <T> runRequest(loader: NetworkRequestRunner, scope: CoroutineScope, block: suspend () -> T, onError: suspend (Throwable) -> Boolean) =
    loader.execute(scope, request = block, onError = onError)
