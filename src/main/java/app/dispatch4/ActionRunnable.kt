/*
 * Runs one of many small, unrelated callback bodies chosen by an integer kind, so one Runnable
 * class can be posted to executors, handlers or futures with two untyped operands. Each branch
 * casts the first and second operands to the types it expects, then releases resources, forwards a
 * result to a listener, persists a value or schedules more work. If the operands don't match the
 * kind, the cast throws ClassCastException when run is called. Several branches work on
 * process-wide state held by other objects, such as the event queue, the retry queue, user data
 * preferences and view indexing timers. These branches guard that state with crash checks, locks
 * or single-instance rules.
 */
package app.dispatch4

import adapters.FutureAdapter
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.util.Pair
import android.view.Surface
import app.callbacks.DeferredCallback
import app.callbacks.NoopCallback
import app.callbacks.ProcessingOutput
import app.dispatch.Logger2
import app.dispatch2.CaptureFailureInfo
import app.dispatch2.CaptureRequestSpec
import app.dispatch2.CompletedFuture
import app.dispatch2.ExecutorRegistry
import appevents.EventKey
import appevents.EventLoggerImpl
import appevents.EventQueue
import appevents.FlushMode
import appevents.FlushReason
import appevents.LoggedEvent
import appevents.UserDataStore
import attribution.AttributionIds
import attribution.Utils
import buffer.Tracker.Token
import camerasession.StateCallbacks
import collections.CollectionOperations
import collector.Collector
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j4_2
import config.ConfigValues
import device.DeviceInfo
import encoder.EncoderImpl
import encoder.InputBufferQueue
import fonts.FontLoader
import functions.ValueConsumer
import futures.FutureChains
import graph.EventRequestBuilder
import indexing.ViewIndexer
import java.util.Arrays
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import pipeline.Pipeline
import player.PlaybackSession
import registry.NameRegistry
import retry.RetryQueue
import safety.SafeRunner
import sdk.ApiRequest
import sdk.SdkCore
import sdk.SdkException
import source.DataLoader
import streams.StreamSource
import streams.StreamUpdate
import unnamed.Quality
import video.SurfaceTextureHolder

/**
 * Runs one of several small actions, chosen by [kind], on the two given operands.
 */
class ActionRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    /**
     * Takes the operands in (second, surface, kind) order and stores the surface as first, which
     * matches the branches that cast first to Surface.
     */
    constructor(second: Any?, surface: Surface?, kind: Int) : this(kind, surface, second)

    /**
     * Records the event under its key in the shared store, then either arms one delayed flush or
     * flushes at once. Example: if flush behavior is not explicit-only and maxPendingEvents is
     * 100, events up to the 100th only schedule a flush 15 seconds out, while the 101st forces an
     * immediate threshold flush.
     */
    private fun scheduleFlush() {
        val appEvent = first as EventKey?
        val flushStateForResult = second as LoggedEvent?
        val tid = EventQueue.TAG
        // Once the event queue is marked as crashing, new events are dropped silently instead of
        // risking another failure.
        if (SafeRunner.isCrashing(EventQueue::class.java)) return
        try {
            val eventStore = EventQueue.eventStore
            synchronized(eventStore) {
                // The lock keeps this add from interleaving with other users of the store. If
                // getOrCreateState returns null, the event is not stored, but the flush decision
                // below still runs.
                eventStore.getOrCreateState(appEvent)?.addEvent(flushStateForResult)
            }
            val executor = EventLoggerImpl.backgroundExecutor
            if (EventLoggerImpl.defaults.flushBehavior() == FlushMode.EXPLICIT_ONLY || EventQueue.eventStore.eventCount() <= EventQueue.maxPendingEvents) {
                // While a flush is already scheduled, later events ride on it rather than pushing
                // the delay back.
                if (EventQueue.scheduledFlush == null) {
                    EventQueue.scheduledFlush = EventQueue.scheduler.schedule(EventQueue.flushTask, 15, TimeUnit.SECONDS)
                }
            } else {
                // Above the threshold, the flush happens now, whether or not a delayed one is
                // pending.
                EventQueue.flush(FlushReason.EVENT_THRESHOLD)
            }
        } catch (th: Throwable) {
            // Any failure, including one from the flush itself, goes to the crash handler instead
            // of escaping to the executor thread.
            SafeRunner.handleThrowable(EventQueue::class.java, th)
        }
    }

    /**
     * Dispatches on kind; any value not matched below falls to the last branch, which treats first
     * as a Runnable.
     */
    override fun run() {
        when(kind) {
            0 -> {
                val surface = (first as Surface)
                val surfaceTexture = (second as SurfaceTexture)
                surface.release()
                // After release, neither the surface nor the texture can be reused by whoever held
                // them.
                surfaceTexture.release()
            }
            1 -> {
                first as CaptureSession.PendingCapture
                val config = second as CaptureRequestSpec
                // Every registered callback on the request gets a failure report, each with its
                // own new failure info object.
                for (listener in config.callbacks) {
                    listener.onCaptureFailed(CaptureFailureInfo())
                }
                // The capture can never be completed here.
                throw NullPointerException()
            }
            2 -> {
                val session = first as SynchronizedSession
                val handle = second as SessionHandle?
                Objects.requireNonNull(session.stateCallback)
                session.stateCallback.onSessionFinished(handle)
            }
            3 -> {
                val adapter = first as StateCallbacks.Adapter
                val cameraCaptureSession = second as CameraCaptureSession
                adapter.callback.onConfigureFailed(cameraCaptureSession)
            }
            4 -> {
                val image = first as androidx.camera.core.o_2
                val other = second as androidx.camera.core.o_2?
                androidx.camera.core.e_2.q
                image.b()
                other?.b()
            }
            5 -> {
                val request = first as androidx.camera.core.k_2
                (request.f as androidx.camera.core.`h_2$c`).`val$a`.onImageSaved(androidx.camera.core.h_2.o_2())
            }
            6 -> {
                val image = first as androidx.camera.core.n_2
                val completer = second as FutureAdapter.Completer?
                image.b()
                // A null completer is skipped; otherwise its future completes with a null value
                // once the image call returns.
                completer?.set(null)
            }
            7 -> {
                val consumer = second as ValueConsumer
                val surface = first as Surface?
                consumer.accept(androidx.camera.core.b_2(3, surface))
            }
            8 -> {
                first as DeferredCallback
                throw NullPointerException()
            }
            9 -> {
                first as NoopCallback
                throw NullPointerException()
            }
            10 -> {
                val processingOutput = first as ProcessingOutput
                val capturedImage = second as androidx.camera.core.j_2?
                val result = processingOutput.getResult()
                Objects.requireNonNull(result)
                // Either check throws NullPointerException before result.a is reached: when the
                // output has no result, or when no image was given.
                Objects.requireNonNull(capturedImage)
                result.a(capturedImage)
            }
            11 -> {
                val future = first as CompletedFuture<*>
                val callback = second as ExecutorRegistry.Callback
                CompletedFuture.EMPTY
                try {
                    // Reading the value may throw. Only ExecutionException and
                    // InterruptedException are turned into onError; any other throwable escapes
                    // run.
                    callback.onResult(future.result.value)
                } catch (e: ExecutionException) {
                    callback.onError(e)
                } catch (e: InterruptedException) {
                    callback.onError(e)
                }
            }
            12 -> {
                androidx.activity.f_2.g(first)
                throw NullPointerException()
            }
            13 -> {
                val observer = first as StreamSource.Observer
                val update = second as StreamUpdate?
                observer.getConsumer().accept(update)
            }
            14 -> {
                val listner = first as InputBufferQueue.Listener
                val surfaceOutput = second as FutureAdapter.Completer
                // Only the ACTIVE state hands out a buffer. INACTIVE and any other state fail the
                // caller's completer with IllegalStateException instead.
                when(listner.state) {
                    Token.ACTIVE -> {
                        val queue = listner.`this$0`
                        val out = queue.acquireBuffer()
                        // Links the acquired buffer future to the caller's completer, so the
                        // buffer's outcome reaches the caller.
                        FutureChains.propagate(true, out, surfaceOutput, Quality.directExecutor())
                        // If the caller cancels, a DispatchRunnable of kind 13 runs directly on
                        // the cancelling thread with the same listener and buffer.
                        surfaceOutput.addCancellationListener(DispatchRunnable(13, listner, out), Quality.directExecutor())
                        listner.pendingBuffers.add(out)
                        // The buffer is tracked in pendingBuffers, and a ListenerRunnable of kind
                        // 16 runs on the queue's executor once the buffer future completes.
                        out.addListener(ListenerRunnable(16, listner, out), queue.executor)
                    }
                    Token.INACTIVE -> {
                        surfaceOutput.setException(IllegalStateException("BufferProvider is not active."))
                    }
                    else -> {
                        // The message embeds the state's text form, for example "Unknown state: "
                        // followed by that value.
                        surfaceOutput.setException(IllegalStateException(java.lang.String.format("Unknown state: %s", listner.state)))
                    }
                }
            }
            // The surface may be null and is passed through as the new input surface.
            15 -> {
                (second as EncoderImpl.SurfaceInput.SurfaceListener).onSurfaceUpdate(first as Surface?)
            }
            16 -> {
                val viewImpl = first as androidx.camera.view.d_2
                val request = second as androidx.camera.core.p_2
                val surfaceRequestCallback = viewImpl.f
                surfaceRequestCallback.a()
                surfaceRequestCallback.b = request
                val size = request.b
                surfaceRequestCallback.a = size
                surfaceRequestCallback.d = false
                if (!surfaceRequestCallback.b()) {
                    Logger2.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                    surfaceRequestCallback.`this$0`.e.getHolder()
                        .setFixedSize(size.getWidth(), size.getHeight())
                }
            }
            // The typeface may be null, and the request receives it unchanged.
            17 -> {
                (first as FontLoader.Request).onFontLoaded(second as Typeface?)
            }
            18 -> {
                first as NameRegistry
                val names = second as Array<String>
                ConfigValues.DEFAULT_VALUE
                Arrays.copyOf(names, names.size)
                throw NullPointerException()
            }
            19 -> {
                val context = first as Context
                val applicationId = second as String?
                val core = SdkCore.INSTANCE
                // The install ping is skipped entirely while the SDK core is marked as crashing.
                // Throwables that escape the inner block go to its crash handler.
                if (!SafeRunner.isCrashing(core)) {
                    try {
                        try {
                            AttributionIds.cached
                            val identifiers = AttributionIds.Factory.fromContext(context)
                            val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The key is per application id: id 123 gives "ping123", and a null id
                            // gives "pingnull" because string concatenation renders null as text.
                            val pingKey = "ping" + applicationId
                            // A value of 0 means no ping has been recorded for this id yet.
                            val lastPing = sharedPreferences.getLong(pingKey, 0L)
                            val payload: JSONObject
                            try {
                                EventRequestBuilder.eventNames
                                payload = EventRequestBuilder.buildPayload(
                                    EventRequestBuilder.EventType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    j4_2.a(context),
                                    SdkCore.limitEventUsage(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // A JSON build failure becomes an SdkException, which the outer
                                // Exception catch below then absorbs.
                                throw SdkException("An error occurred while publishing install.", e)
                            }
                            // For application id 123, the path is "123/activities".
                            val path = String.format("%s/activities", applicationId)
                            SdkCore.settings
                            ApiRequest.defaultVersion
                            val request = ApiRequest.Factory.newPost(null, path, payload, null)
                            // Only the first successful install ping is remembered.
                            if (lastPing == 0L && request.execute().error == null) {
                                val editor = sharedPreferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // Any exception from building or sending the ping is swallowed here,
                            // and nothing is written to preferences.
                            Utils.INSTANCE
                        }
                    } catch (th: Throwable) {
                        SafeRunner.handleThrowable(core, th)
                    }
                }
            }
            20 -> scheduleFlush()
            21 -> {
                val k = first as String?
                val str = second as String?
                UserDataStore.INSTANCE
                // While the user data store is marked as crashing, the write is dropped.
                if (SafeRunner.isCrashing(UserDataStore::class.java)) return
                try {
                    // On first use the store is initialized before writing, so preferences is set
                    // up. Both paths store the same key/value pair with apply, which commits
                    // asynchronously.
                    if (UserDataStore.initialized.get()) {
                        UserDataStore.preferences.edit().putString(k, str).apply()
                    } else {
                        UserDataStore.INSTANCE.initialize()
                        UserDataStore.preferences.edit().putString(k, str).apply()
                    }
                } catch (th: Throwable) {
                    SafeRunner.handleThrowable(UserDataStore::class.java, th)
                }
            }
            22 -> {
                // first is a status code and may be null.
                val session = first as Int?
                val dataToSend = second as List<Map<String, Any>>
                // A code on the ignore list, or one missing from the retry list, leaves the retry
                // queue and count untouched.
                if (CollectionOperations.contains(RetryQueue.ignoredCodes, session)) {
                    return
                }
                if (!CollectionOperations.contains(RetryQueue.retryCodes, session)) {
                    return
                }
                // Example: with retryCount from 0 to 4, each call requeues the batch and
                // increments the count. The next call, at count 5, discards everything pending and
                // resets the count to 0.
                if (RetryQueue.retryCount < 5) {
                    // Inserting at index 0 puts the failed entries ahead of anything queued since,
                    // in their original order.
                    RetryQueue.pending.addAll(0, dataToSend)
                    RetryQueue.retryCount++
                } else {
                    RetryQueue.pending.clear()
                    RetryQueue.retryCount = 0
                }
            }
            23 -> {
                val session = first as ViewIndexer
                val task = second as TimerTask?
                val tag = ViewIndexer.TAG

                if (SafeRunner.isCrashing(ViewIndexer::class.java)) { return }

                try {
                    try {
                        // The previous timer is cancelled first, so one indexer keeps at most one
                        // running timer. lastRequest is cleared before the new schedule starts.
                        session.timer?.cancel()
                        session.lastRequest = null
                        Timer().run {
                            // The task runs immediately and then every 1000 ms (10 * 100). A null
                            // task makes scheduleAtFixedRate throw, and the Exception catch logs
                            // it without storing the new timer.
                            scheduleAtFixedRate(task, 0, (10 * 100).toLong())
                            session.timer = this
                        }
                    } catch (e: Exception) {
                        Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
                    }
                } catch (th: Throwable) {
                    SafeRunner.handleThrowable(ViewIndexer::class.java, th)
                }
            }
            24 -> {
                val service: JobService = first as JobInfoSchedulerService
                val parameters = second as JobParameters
                JobInfoSchedulerService.a
                // Passing false tells the job scheduler that this job does not need to be
                // rescheduled.
                service.jobFinished(parameters, false)
            }
            25 -> {
                val first = first as PlaybackSession.EventHandler
                val second = second as Pair<*, *>
                // The pair's first element must be a non-null Int, or the cast throws. Its second
                // element may be null.
                first.`this$0`.eventListener.onEvent(second.first as Int, second.second as Collector.Entry?)
            }
            26 -> {
                first as DataLoader.LoadCallback
                second as Exception?
                DeviceInfo.sdkLevel
                // A null exception is forwarded to the listener as is.
                first.listener.onLoadError(second)
            }
            27 -> {
                val owner = first as SurfaceTextureHolder
                val surfaceTexture = second as SurfaceTexture?
                val previousSurfaceTexture = owner.surfaceTexture
                val previousSurface = owner.surface
                val surface = Surface(surfaceTexture)
                owner.surfaceTexture = surfaceTexture
                owner.surface = surface
                // Listeners receive the new surface before the old pair is released, so none of
                // them is left holding only a released surface.
                for (listener in owner.listeners)
                    listener.onSurfaceChanged(surface)

                previousSurfaceTexture?.release()
                previousSurface?.release()
            }
            else -> {
                // Fallback for every unmatched kind: runs first as a Runnable. An Exception from
                // it goes to the owning pipeline's failure handler, which requires second to be a
                // Pipeline.Handler2, or the cast inside the catch throws. Errors propagate out of
                // run.
                val runnable = first as Runnable
                val result = second as Pipeline.Result?
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (result as Pipeline.Handler2).`this$0`.handleFailure(e)
                }
            }
        }
    }
}
