package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import logging.Logger2

/**
 * The answers of a Fetcher's flow. A failed fetch (no network, a server error) is logged and
 * ends the flow, instead of failing the screen that collects it.
 */
fun <T> Flow<T>.filterResponses(): Flow<T> = catch { error ->
    Logger2.tag("Fetcher")
    Logger2.log(error)
}

/** The same answers, for the lists that show only what arrived. */
fun <T> Flow<T>.successData(): Flow<T> = filterResponses()

/** The request's one answer; a refusal throws to the caller. */
suspend fun <T> Flow<T>.awaitResult(): T = first()
