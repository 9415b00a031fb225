package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.log.LogManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps one part of the SDK's data: [fetch] loads it (from the request parameter and the value
 * kept so far) on [dispatcher]; the last value stays in [flow] and is handed out again until a
 * reload is asked for. Loads run one at a time; a failed load throws and keeps the old value.
 */
internal class Keeper<T, P>(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val fetch: suspend (P?, T?) -> T,
    private val name: String,
) {
    private val mutex = Mutex()
    private val _flow = MutableSharedFlow<DataResult<T>>(replay = 1)

    val flow: SharedFlow<DataResult<T>> = _flow

    suspend fun get(param: P?, reload: Boolean): DataResult<T> = mutex.withLock {
        val kept = _flow.replayCache.firstOrNull()
        if (!reload && kept != null) return@withLock kept
        val value = withContext(dispatcher) { fetch(param, (kept as? DataResult.Success)?.value) }
        LogManager.d(name, "loaded")
        DataResult.Success(value).also { _flow.emit(it) }
    }

    /** Loads the part unless it is kept already. */
    suspend fun load(): DataResult<T> = get(null, false)

    /** Loads the part again with [param]. */
    suspend fun update(param: P?): DataResult<T> = get(param, true)

    suspend fun getAsResult(reload: Boolean, param: P?): DataResult<T> = fetchResult { get(param, reload) }
}
