/*
 * Queues tracked events, shows each one to an optional listener, and sends them in batches to the
 * data source set by initiate. send and flush both launch on one single-threaded scope, so the
 * pending list is only touched on that thread. The timer thread only calls flush, which also
 * launches on that scope. Global state entries live in a concurrent map that callers read to build
 * payloads.
 */
package com.ixrevan.sns.core.analytics

import com.ixrevan.log.cacher.LogCacher
import com.ixrevan.sns.core.data.model.SNSTrackEvents
import com.ixrevan.sns.core.data.source.analythic.RepositoryRequest
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

internal object Analytics {

    /**
     * Not synchronized; it relies on every access running inside scope's single thread.
     */
    private val pendingEvents = ArrayList<SNSTrackEvents>()
    val globalState = ConcurrentHashMap<GlobalStatePayload, String>()
    private var flushTimer: Timer? = null
    /**
     * One worker thread, so launched blocks run one at a time in the order they were submitted.
     */
    private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    private var dataSource: RepositoryRequest? = null
    internal var listener: ((SNSTrackEvents) -> Unit)? = null
    internal var enabled = true

    internal fun initiate(scheduledEventsSenderDataSource: RepositoryRequest?) {
        this.dataSource = scheduledEventsSenderDataSource
    }

    // Events are batched: flushed at once when 50 are pending or on request, otherwise by the timer.
    internal fun send(events: SNSTrackEvents, isImmediately: Boolean) {
        if (!enabled) return
        scope.launch {
            try {
                // A throwing listener is swallowed so it cannot stop the event from being queued.
                listener?.invoke(events)
            } catch (e: Throwable) {
                //ignore
            }
            pendingEvents.add(events)
            // For example, the 50th pending event triggers a flush without waiting for the timer.
            if (pendingEvents.size >= 50 || isImmediately) {
                flush()
            } else {
                startFlushTimer()
            }
        }
    }

    fun putGlobalState(state: GlobalStatePayload, value: String) {
        globalState[state] = value
    }

    fun removeGlobalState(state: GlobalStatePayload) {
        globalState.remove(state)
    }

    fun clearGlobalState() {
        globalState.clear()
    }

    internal fun reset() {
        listener = null
        cancelFlushTimer()
    }

    private fun flush() {
        scope.launch {
            if (pendingEvents.isNotEmpty()) {
                // The batch is copied before clearing, so the data source gets a list that later
                // sends cannot change.
                val flush = ArrayList(pendingEvents)
                pendingEvents.clear()
                dataSource?.send(flush)
            }
            // Runs on every flush, including timer ticks with nothing pending.
            LogCacher.flush()
        }
    }

    private fun startFlushTimer() {
        // Each queued event restarts the timer, so its first tick comes five seconds after the
        // latest non-immediate send, then every five seconds.
        if (flushTimer != null) cancelFlushTimer()
        flushTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    flush()
                }
            }, 5000L, 5000L)
        }
    }

    private fun cancelFlushTimer() {
        flushTimer?.cancel()
        flushTimer = null
    }

}
