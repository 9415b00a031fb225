/*
 * Routes many unrelated callback interfaces through one class: the constructor's kind picks the
 * branch, and target carries the object that the branch casts and acts on. Methods that switch on
 * kind (onImageAvailable, attachCompleter, invoke, f) hold several behaviours each, while the
 * others treat target as one fixed type, so a kind paired with the wrong target fails at the cast
 * when the callback fires. The largest path, onComplete, parses a model weight file, renames its
 * tensors, builds a Model and then hands one rule file per task to an IndexedCallback.
 */
package app.dispatch

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import async.PendingResult
import camera.CameraControl
import camera.CaptureTracker
import camera.TaskRunnable
import app.camera2.CameraCaptureSessionHolder
import app.codec.CodecSession
import com.intercom.composer.input.Input
import com.intercom.composer.input.text.SendTextCallback
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import concurrent.FutureAdapter
import crash.NativeComponent
import crash.NativeComponentHolder
import app.ui.binding.DetailScreenBinding
import deferred.Deferred
import deferred.Provider
import download.FileDownloadTask
import events.EventSet
import executors.DirectExecutors
import futures.FutureChains
import imaging.DeferredSurface
import imaging.ImageSource
import io.intercom.android.sdk.conversation.composer.textinput.TextInputManager
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import mapnodes.LazyClickNode
import mapnodes.MapNodeApplier
import mapnodes.MarkerNode
import maps.MapMarker
import maps.MapOverlay
import sharing.map.coroutines.SharingMapFragment
import media.MediaInfo
import ml.Model
import ml.ModelFiles
import ml.ModelRegistry
import ml.Tensor
import navigation.OverlayClickListener
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.json.JSONObject
import playback.PlaybackObserver
import player.Player
import player.PlayerEvent
import shield.CrashShield
import sync.Guard
import tasks.Task
import tasks.TaskContinuation
import threading.ThreadChecks
import transport.EventStore
import values.ValueCache
import work.WorkQueue

/**
 * Shared callback: [kind] selects which behaviour applies to [target].
 */
class DispatchCallback(@JvmField val kind: Int, @JvmField val target: Any?) : ImageSource.Listener,
    FutureAdapter.Resolver, CaptureTracker.Callback, FileDownloadTask.Callback, WorkQueue.Listener, Guard.Section,
    ValueCache.Source, Deferred.Handler, TaskContinuation, EventSet.Event, androidx.fragment.app.y_2,
    SendTextCallback, EventListener.Factory, OverlayClickListener, EventSet.ClickListener {

    /**
     * Stores the completer on the surface and returns a tag that embeds the surface's toString,
     * which attachCompleter passes back as its own result.
     */
    private fun terminateSurface(completer: FutureAdapter.Completer): String {
        val surface = target as DeferredSurface
        // The assignment runs inside surface.lock, so it is ordered against any other block
        // synchronized on that same monitor.
        synchronized(surface.lock) {
            surface.terminationCompleter = completer
        }
        return "DeferrableSurface-termination($surface)"
    }

    /**
     * Calls forward while holding forwarder.lock; the return inside the block still releases the
     * monitor on exit.
     */
    private fun forwardImage(source: ImageSource) {
        val forwarder = target as ImageForwarder
        synchronized(forwarder.lock) {
            forwarder.forward(source)
            return
        }
    }

    override fun onImageAvailable(source: ImageSource) {
        when (kind) {
            // For kind 0, target is a completer that should resolve with one image taken from the
            // source.
            0 -> {
                val completer = target as FutureAdapter.Completer
                try {
                    val image = source.acquireImage()
                    if (image != null) {
                        // When set reports false, the future did not take this image, so the image
                        // is closed here instead of being left open.
                        if (!completer.set(image)) {
                            image.close()
                        }
                    } else {
                        // A null image fails the future rather than leaving it pending forever.
                        completer.setException(IllegalStateException("Unable to acquire image"))
                    }
                } catch (e: IllegalStateException) {
                    completer.setException(e)
                }
                return
            }
            1 -> {
                // For kind 1, c is incremented under the monitor of a, and k is then called
                // outside that lock.
                val reader = target as androidx.camera.core.l_2
                synchronized(reader.a) {
                    reader.c++
                }
                reader.k(source)
                return
            }
            2 -> {
                forwardImage(source)
                return
            }
            else -> {
                checkNotNull(source.acquireNextImage())
                ThreadChecks.checkMainThread()
                throw NullPointerException()
            }
        }
    }

    override fun onComplete(file: File) {
        @Suppress("UNCHECKED_CAST")
        val rules = target as List<ModelRegistry.RuleTask>
        // Model file layout: little-endian JSON length, JSON of tensor shapes, then float data per sorted key.
        var weights: HashMap<String, Tensor>? = null
        // If CrashShield has disabled ModelFiles, no parsing happens, weights stays null and no
        // rule is processed.
        if (!CrashShield.isDisabled(ModelFiles::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is taken as the file length; the buffer is sized to it and readFully
                // must fill it completely.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // At least the 4-byte length prefix must be present before anything else is read.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.int
                    // Tensor data starts right after the JSON, e.g. jsonLength 20 puts the JSON at
                    // bytes 4 to 23 and the first float block at 24.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (index in 0 until count) {
                            keys[index] = names.getString(index)
                        }
                        // Float blocks are consumed in sorted key order, so the file must store
                        // them in that same lexicographic order.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val rank = shapeArray.length()
                            val shape = IntArray(rank)
                            // The element count is the product of the dimensions, e.g. shape [3,
                            // 4] gives size 12 and byteCount 48.
                            var size = 1
                            for (dimension in 0 until rank) {
                                shape[dimension] = shapeArray.getInt(dimension)
                                size *= shape[dimension]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // A block that runs past the end of the file discards the whole parse,
                            // not just this key.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val data = ByteBuffer.wrap(bytes, offset, byteCount)
                            data.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(shape)
                            data.asFloatBuffer().get(tensor.data, 0, size)
                            parsed[key] = tensor
                            // The next key's block begins where this one ended.
                            offset = end
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
                // An unreadable model file counts as missing.
            } catch (e: Throwable) {
                // Throwables that are not Exceptions are passed to CrashShield instead of being
                // dropped.
                CrashShield.handleThrowable(ModelFiles::class.java, e)
            }
        }
        var renamed: HashMap<String, Tensor>? = null
        if (weights != null) {
            // The rename table is null when CrashShield has disabled Model or when reading
            // keyMapping throws.
            val mapping: Map<String, String>? = if (!CrashShield.isDisabled(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            val result = HashMap<String, Tensor>()
            var valid = true
            for (entry in weights.entries) {
                // Without a mapping every key becomes null, so no model is built; with one, listed
                // keys are renamed and the rest keep their names, e.g. {a→b} turns keys a, c into
                // b, c.
                val key = if (mapping == null) null else if (mapping.containsKey(entry.key)) mapping[entry.key] else entry.key
                if (key == null) {
                    valid = false
                    break
                }
                result[key] = entry.value
            }
            if (valid) {
                renamed = result
            }
        }
        // A constructor failure leaves model null, which skips every rule.
        val model: Model? = if (renamed != null) {
            try {
                Model(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // Each rule file is named from the rule name, an underscore, its version and the suffix
        // _rule, and sits in the model directory.
        if (model != null) {
            for (rule in rules) {
                val fileName = org.bouncycastle.jcajce.provider.symmetric.a_2.c(
                    StringBuilder().append(rule.name).append('_'), rule.version, "_rule")
                val callback = IndexedCallback(4, rule, model)
                val ruleFile = File(ModelFiles.modelDirectory(), fileName)
                val ruleUrl = rule.ruleUrl
                // A download starts only when a URL exists and the file is absent; otherwise the
                // callback gets the file directly, even one that does not exist.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, callback).execute()
                    continue
                }
                callback.onComplete(ruleFile)
            }
        }
    }

    /**
     * Counts the latch down whatever the task's outcome and yields no value.
     */
    override fun then(task: Task): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * Each branch stores or forwards the completer and returns a descriptive tag; any kind not
     * listed, including 1 and 2, lands in the AtomicReference branch.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): String {
        when (kind) {
            0 -> {
                (target as CameraControl.TorchTask).control.torch.enableTorch(completer, true)
                return "TorchOn"
            }
            3 -> {
                val holder = target as CameraCaptureSessionHolder
                holder.completer = completer
                return "WaitForRepeatingRequestStart[$holder]"
            }
            4 -> {
                val pipeline = target as ProcessorPipeline
                // closeCompleter is written under pipeline.lock; returning inside the block
                // releases the monitor.
                synchronized(pipeline.lock) {
                    pipeline.closeCompleter = completer
                    return "CaptureProcessorPipeline-close"
                }
            }
            5 -> return terminateSurface(completer)
            6 -> {
                val result = target as PendingResult
                FutureChains.propagate(false, result, completer, DirectExecutors.direct())
                return "nonCancellationPropagating[$result]"
            }
            7 -> {
                val listener = target as CodecSession.Listener
                // The work is posted to the session's executor as TaskRunnable kind 14, so the tag
                // returns before that work runs.
                listener.session.executor.execute(TaskRunnable(14, listener, completer))
                return "acquireBuffer"
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as AtomicReference<Any?>).set(completer)
                return "Terminate InputBuffer"
            }
        }
    }

    /**
     * Picks the onClick of the first MarkerNode whose marker equals the clicked one; if none
     * matches, the last LazyClickNode seen supplies the handler, and with no handler the click is
     * reported as unhandled.
     */
    override fun onMarkerClick(marker: MapMarker): Boolean {
        var onClick: ((MapMarker) -> Boolean)? = null
        for (node in (target as MapNodeApplier).nodes) {
            if (node is MarkerNode) {
                if (node.marker == marker) {
                    onClick = node.onClick
                    break
                }
            }
            // A LazyClickNode met before a matching MarkerNode is later overridden by that match,
            // because the match assigns onClick and breaks.
            if (node is LazyClickNode) {
                onClick = node.clickHandler.value
            }
        }
        return onClick?.invoke(marker) ?: false
    }

    /**
     * Logs at debug level (3 is Log.DEBUG) only when that tag is loggable, then publishes the
     * provider's component through the holder's reference.
     */
    override fun handle(provider: Provider) {
        val holder = target as NativeComponentHolder
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        holder.componentRef.set(component)
    }

    /**
     * A new filter is built on every call from the body text's current colour, so it follows later
     * colour changes.
     */
    override fun getValue(): PorterDuffColorFilter {
        val binding = target as DetailScreenBinding
        return PorterDuffColorFilter(binding.bodyView.currentTextColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Kinds 12 and 13 deliver media info or a player event to a Player.Listener; any other kind
     * sends a bare event to a PlaybackObserver.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            12 -> {
                val info = target as MediaInfo
                (listener as Player.Listener).onMediaInfoChanged(info)
                return
            }
            13 -> {
                val event = target as PlayerEvent
                (listener as Player.Listener).onPlayerEvent(event)
                return
            }
            else -> {
                (listener as PlaybackObserver).onEvent()
                return
            }
        }
    }

    override fun onOverlayClick(overlay: MapOverlay) {
        (target as SharingMapFragment).onOverlayClicked(overlay)
    }

    override fun create(call: Call): EventListener {
        return Util.b(target as EventListener, call)
    }

    /**
     * Returns whatever cleanUp returns on the event store.
     */
    override fun execute(): Any? {
        return (target as EventStore).cleanUp()
    }

    /**
     * Kind 18 hands the result to the activity; any other kind sends it to the photo preview
     * screen held in target.
     */
    override fun f(bundle: Bundle, bundleKey: String) {
        when (kind) {
            18 -> SNSAppActivity.h(target as SNSAppActivity, bundleKey, bundle)
            else -> com.ixrevan.sns.presentation.screen.preview.photo.a_2.m(
                target as com.ixrevan.sns.presentation.screen.preview.photo.a_2, bundleKey, bundle)
        }
    }

    override fun textToBeSent(input: Input, text: CharSequence) {
        TextInputManager.b(target as TextInputManager, input, text)
    }
}
