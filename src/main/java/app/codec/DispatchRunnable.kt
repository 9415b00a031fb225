/*
 * DispatchRunnable stores up to three untyped values and an integer selector, and run casts those
 * values to the types that selector expects before doing one action. Branch 0 shuts down a codec
 * session by flushing or stopping its codec, running an optional completion, then finishing the
 * session or returning it to state 1. The other branches register an executor callback, end a view
 * transition, record an install ping once per preference key, save a built value, or hand a
 * runnable to a sink's executor. If the selector does not match what was passed in, the casts
 * throw ClassCastException.
 */
package app.codec

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.f_2
import androidx.fragment.app.j0_2
import androidx.fragment.app.o0_2
import app.collector.Collector
import app.dispatch.Logger2
import app.dispatch2.ExecutorRegistry
import app.dispatch4.ActionRunnable
import app.failure.Failer
import app.install.EventSender
import app.install.InstallReporter
import kotlin.collections.EmptyList
import app.pipeline.Pipeline
import app.pipeline.Sink
import app.player.SessionHolder
import app.safety.SafeRunner
import app.tasks.Task2
import com.google.common.collect.t_2
import java.util.concurrent.Executor

/** Runs one of several deferred actions, chosen by [kind], on the captured values. */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val session = first as CodecSession
                val buffers = second as List<*>
                val completion = third as Runnable?
                if (buffers.isNotEmpty()) {
                    Logger2.log(session.logTag, "encoded data and input buffers are returned")
                }
                // The codec is flushed only when flushState is a CodecSession.FlushState and the
                // session is not released; otherwise it is stopped.
                val mustFlush = session.flushState is CodecSession.FlushState && !session.released
                val mediaCodec = session.mediaCodec
                if (mustFlush) {
                    mediaCodec.flush()
                    session.flushPending = true
                } else {
                    mediaCodec.stop()
                }
                completion?.run()
                // The state is read after completion has run, so any change made by completion
                // decides the path below.
                val prevState = session.state
                if (prevState == 7) {
                    session.finish()
                } else {
                    // When this branch flushed the codec, flushPending is already true and the
                    // reset is skipped.
                    if (!session.flushPending) {
                        session.resetCodec()
                    }
                    session.setState(1)
                    // Previous state 5 notifies only an error; previous state 6 notifies both an
                    // error and the end.
                    if (prevState == 5 || prevState == 6) {
                        session.notifyError()
                        if (prevState == 6) {
                            session.notifyEnd()
                        }
                    }
                }
            }
            1 -> {
                val listener = first as CodecSession.Listener
                val request = second as ExecutorRegistry.Callback
                val executor = third as Executor
                // The executor is recorded in callbacks before Task2 is queued, so the mapping
                // already exists when the task runs on that executor.
                listener.callbacks[request] = executor
                executor.execute(Task2(15, request, listener.token))
            }
            2 -> {
                first as j0_2
                j0_2.g(second as View, third as Rect)
            }
            3 -> {
                val effect: o0_2 = first as f_2
                val view = second as View
                val listener: f_2.b_2 = third as f_2.a_2
                effect.a.endViewTransition(view)
                listener.a()
            }
            4 -> {
                (second as Failer).fail()
                throw NullPointerException()
            }
            5 -> {
                val context = first as Context
                val prefsName = second as String
                val header = third as String
                with(InstallReporter) {
                    // This return leaves run entirely, so nothing is read or written.
                    if (SafeRunner.isDisabled(InstallReporter::class.java)) return
                    try {
                        val prefs = context.getSharedPreferences(prefsName, 0)
                        // With header "X", the key is "pingForOnDeviceX", so each header keeps its
                        // own timestamp in the same preferences file.
                        val key = "pingForOnDevice$header"
                        val lastPing = prefs.getLong(key, 0L)
                        // A stored value of 0, which is also the default when the key is missing,
                        // means no ping has been recorded; once the timestamp is written, later
                        // runs skip this block.
                        if (lastPing == 0L) {
                            if (!SafeRunner.isDisabled(EventSender::class.java)) {
                                try {
                                    EventSender.send(
                                        EventSender.EventType.MOBILE_APP_INSTALL,
                                        header,
                                        EmptyList.INSTANCE,
                                    )
                                } catch (t: Throwable) {
                                    // A send failure is handled here, so the timestamp below is
                                    // still written and the event is not retried.
                                    SafeRunner.handleError(EventSender::class.java, t)
                                }
                            }
                            val editor = prefs.edit()
                            editor.putLong(key, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (t: Throwable) {
                        // Failures while reading or writing preferences go to SafeRunner instead
                        // of leaving run.
                        SafeRunner.handleError(InstallReporter::class.java, t)
                    }
                }
            }
            6 -> {
                val saver = first as SessionHolder
                val builder = second as t_2.a_2
                val telemetry = third as Collector.Entry
                // The builder is built at save time, so it includes whatever was added before this
                // runnable ran.
                saver.store.save(builder.e(), telemetry)
            }
            else -> {
                val sink = first as Sink
                val result = second as Pipeline.Result
                val runnable = third as Runnable
                // Selector 7 and any other value not listed above land here; the runnable and
                // result run later on the sink's executor, not on this thread.
                sink.executor.execute(ActionRunnable(28, runnable, result))
            }
        }
    }

    /**
     * The caller's order is rearranged so the handler goes into second and the runnable into
     * third, with kind fixed at 7.
     */
    constructor(sink: Sink, runnable: Runnable, handler: Pipeline.Handler2) : this(sink, handler, runnable, 7)
}
