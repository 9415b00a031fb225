/*
 * Wraps a suspending source in a cached flow that fetches again at boot-clock deadlines.
 * Collecting flow starts a loop that reads deadlines from updates. Each deadline cancels any
 * pending fetch job and starts a new one. That job waits until the deadline, calls fetchOnce and
 * source, then stores the result with its fetch time in cache. Entries older than maxAgeMillis are
 * withheld and queue an immediate fetch. Failures go to handleError, which may recover a 400 body
 * through parser, hand a 401 to onUnauthorized, or map the error and rethrow it.
 */
package app.data2

import android.os.SystemClock
import errors.NetworkException
import errors.ServerException
import errors.UnauthorizedException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import com.squareup.moshi.Moshi
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import logging.Logger2
import parsing.parse
import retrofit2.HttpException
import tormevan.core.data.ErrorResponse
import telemetry.Telemetry

class Fetcher<T>(
    private val source: suspend () -> T,
    dispatcher: CoroutineDispatcher,
    private val parser: ((body: String) -> T)? = null,
    private val onUnauthorized: (suspend () -> Unit)? = null,
) {
    private var job: Job? = null
    /**
     * With default rendezvous capacity and DROP_OLDEST, the channel holds only the newest
     * deadline, so trySend does not fail while the channel is open and queued requests collapse to
     * one.
     */
    val updates = Channel<Long>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val cache = MutableStateFlow<Cache<T>?>(value = null)

    var onFetched: ((data: T) -> Unit)? = null
    var fetchOnce: (suspend () -> Unit)? = null
    var maxAgeMillis = Int.MAX_VALUE

    /** Takes a boot-clock deadline (elapsedRealtime) for the next fetch; a newer one replaces it. */
    val refreshAt: SendChannel<Long> get() = updates

    /** Fetches again at once. */
    fun refresh() = recordTimestamp()

    val flow = cache
        .onStart {
            if (cache.value == null) recordTimestamp()
            // The loop runs in the collector's context, so it stops when collection is cancelled;
            // with an empty cache, a deadline of now is already queued for it.
            CoroutineScope(coroutineContext).launch {
                updates
                    .receiveAsFlow()
                    .collectLatest { expirationTime ->
                        job?.cancel()
                        // launch binds to the outer scope, not to collectLatest's block, so the
                        // previous job keeps running after a new value unless job?.cancel() stops
                        // it first.
                        job = launch {
                            // A deadline of 8_000 at now 5_000 waits 3_000 ms; a past deadline,
                            // such as one from recordTimestamp, fetches without waiting.
                            val delay = expirationTime - SystemClock.elapsedRealtime()
                            if (delay > 0L) delay(delay)

                            try {
                                fetchOnce?.invoke()

                                val data = source()
                                onFetched?.invoke(data)
                                cache.value = Cache(SystemClock.elapsedRealtime(), data)
                            }
                            catch (e: Exception) {
                                handleError(e)
                            }
                        }
                    }
            }
        }
        .filterNotNull()
        // Expired entries are dropped and trigger a new fetch
        .mapNotNull { value: Cache<T> ->
            if (value.timestamp + maxAgeMillis <= SystemClock.elapsedRealtime()) {
                // Example: timestamp 10_000, maxAgeMillis 5_000 and now 15_000 give 15_000 <=
                // 15_000, so the value is withheld and a fetch is queued. The sum is a Long, so
                // the Int.MAX_VALUE default does not overflow.
                recordTimestamp()
                null
            }
            else
                value.data
        }
        .flowOn(dispatcher)

    /**
     * A cancellation is only logged, and a 401 with onUnauthorized set only runs that callback;
     * every other path throws out of the launched fetch job.
     */
    private suspend fun handleError(e: Exception) {
        when (e) {
            is CancellationException -> {
                Logger2.tag("Fetcher")
                Logger2.log(e)
            }
            is HttpException -> {
                when (e.code()) {
                    HTTP_BAD_REQUEST -> {
                        // The lazy message throws, so a missing error body rethrows the original
                        // HttpException rather than an IllegalStateException.
                        val body = checkNotNull(e.response()?.errorBody()?.string()) { throw e }
                        val moshi = Moshi.Builder().build()

                        // The error body may still hold data the parser understands
                        if (parser != null) {
                            try {
                                val data = parser.invoke(body)
                                onFetched?.invoke(data)
                                // A 400 body that parses is cached like a normal fetch and also
                                // reaches onFetched.
                                cache.value = Cache(SystemClock.elapsedRealtime(), data)
                            }
                            catch (e: Exception) {
                                e.printStackTrace()
                                throw parseHttpError(body, moshi)
                            }
                        }
                        else throw parseHttpError(body, moshi)
                    }
                    // Without a handler, a 401 becomes UnauthorizedException.
                    HTTP_UNAUTHORIZED -> checkNotNull(onUnauthorized) { throw UnauthorizedException() }.invoke()
                    else -> throw e
                }
            }
            is SocketTimeoutException, is UnknownHostException ->  throw NetworkException()
            else -> {
                Logger2.tag("Fetcher")
                Logger2.log(e)
                throw e
            }
        }
    }

    /**
     * The deadline is the current boot-clock time, so the loop fetches without delay; if nothing
     * is collecting, the deadline waits in the channel.
     */
    private fun recordTimestamp() {
        val expirationTime = SystemClock.elapsedRealtime()
        updates.trySend(expirationTime)
    }

    private fun parseHttpError(body: String, moshi: Moshi): ServerException {
        return try {
            ServerException(errorResponse = moshi.adapter(ErrorResponse::class.java).parse(body))
        }
        catch (e: Exception) {
            val message = "Response: $body"
            Logger2.tag("HTTP")
            Logger2.log(message)
            Telemetry.getInstance().log("HTTP | $message")
            // A body that is not a readable ErrorResponse is logged to both sinks, and the parse
            // exception itself is thrown instead of a ServerException.
            throw e
        }
    }

    /**
     * timestamp is the elapsedRealtime at which the data was stored, checked against maxAgeMillis
     * in flow.
     */
    private data class Cache<T>(val timestamp: Long, val data: T)

    companion object {
        /** Asks fetcher for a fresh fetch now, as its expiry does. */
        @JvmStatic
        fun recordTimestamp(fetcher: Fetcher<*>) = fetcher.recordTimestamp()
    }
}
