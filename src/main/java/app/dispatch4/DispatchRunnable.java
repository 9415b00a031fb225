/*
 * Packs one of many small callbacks into a Runnable so it can be posted to an executor or handler.
 * taskId picks a branch in run, and first and second carry that branch's two operands. The casts
 * are unchecked, so each id must be paired with its matching operand types or run throws
 * ClassCastException. The branches cover camera callback cleanup, capture result and failure
 * delivery, image saving, live-value observers, codec error handling, media seek-map updates,
 * event persistence and UI notifications. Ids with no case, 17 among them, fall into the default
 * branch, which loads a page.
 */
package app.dispatch4;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.f3_2;
import androidx.appcompat.widget.o2_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.callbacks.PendingCapture;
import app.callbacks.ProcessingOutput;
import app.codec.CodecSession;
import app.codec.EncodedFrame;
import app.codec.FrameProvider;
import app.dispatch.CaptureException;
import app.dispatch.Logger2;
import app.dispatch2.CaptureCallback;
import app.dispatch2.CaptureConfig;
import app.dispatch2.CaptureFailure;
import app.dispatch2.CaptureResult;
import app.dispatch2.ExecutorRegistry;
import app.dispatch2.LiveSource;
import concurrent.CallbackFuture;
import events.AppEvent;
import events.EventQueue;
import events.EventStore;
import events.SessionKey;
import extract.SeekMap;
import loading.Loader;
import media.MessageHandler;
import net.Downloader;
import platform.Platform;
import player.PlayerBridge;
import preview.ReleaseListener;
import safety.CrashGuard;
import session.StateCallbacks;
import source.MediaPeriod;
import source.MediaSource;
import tracker.Tracker;
import ui.ItemAdapter;
import ui.ItemDialog;
import ui.Refresher;
import web.WebClient;

import j$.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs one of several small callbacks; {@code taskId} selects which one.
 */
public final class DispatchRunnable implements Runnable
{
    public final int taskId;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int id, Object a, Object b)
    {
        this.taskId = id;
        this.first = a;
        this.second = b;
    }

    /**
     * Shortcut for taskId 1 that stores the result in first and the callback in second, the same
     * order case 1 reads them back in.
     */
    public DispatchRunnable(CaptureCallback callback, CaptureResult result)
    {
        this.taskId = 1;
        this.second = callback;
        this.first = result;
    }

    @Override
    public final void run()
    {
        switch (taskId)
        {
            case 0:
                CameraController controller = (CameraController)first;
                CaptureCallback removedCallback = (CaptureCallback)second;
                // Removes the callback from both maps of the registry so that no executor entry
                // outlives its callback.
                CameraController.CallbackRegistry registry = controller.callbackRegistry;
                registry.callbacks.remove(removedCallback);
                registry.callbackExecutors.remove(removedCallback);
                break;
            case 1:
                ((CaptureCallback)second).onCompleted((CaptureResult)first);
                break;
            case 2:
                RequestSubmitter dispatch = (RequestSubmitter)first;
                List lista = (List)second;
                CameraController dispatcher = dispatch.controller;

                // The finally block releases the controller whether submitRequests returns or
                // throws, and any exception still propagates out of run after the release.
                try
                {
                    dispatch.submitRequests(lista);
                }
                finally
                {
                    dispatcher.release();
                }
                break;
            case 3:
                CaptureSequence.Listener sequenceListener = (CaptureSequence.Listener)this.first;
                CaptureConfig fLifecycleHandler = (CaptureConfig)this.second;
                sequenceListener.getClass();
                Iterator callbackIterator = fLifecycleHandler.callbacks.iterator();

                // Each callback in the config gets its own new Generic failure object, not a
                // shared one.
                while (callbackIterator.hasNext())
                {
                    CaptureCallback l1 = (CaptureCallback)callbackIterator.next();
                    CaptureFailure.Generic failure = new CaptureFailure.Generic();
                    l1.onFailed(failure);
                }

                sequenceListener.getClass();
                throw null;
            case 4:
                StateCallbacks.Adapter listener = (StateCallbacks.Adapter)this.first;
                CameraCaptureSession session = (CameraCaptureSession)this.second;
                // Forwards the session's active notification to the wrapped state callback.
                listener.callback.onActive(session);
                break;	
            case 5:
                androidx.camera.core.h_2 fCamera = (androidx.camera.core.h_2)first;
                androidx.camera.core.h_2.l_2 captureCallback = (androidx.camera.core.h_2.l_2)second;
                androidx.camera.core.h_2.h_3 defaults = androidx.camera.core.h_2.H;
                fCamera.getClass();
                // The message embeds the camera's string form, for example "Not bound to a valid
                // Camera [cam]", and the exception is built with code 4 and no cause before being
                // handed to the capture callback.
                StringBuilder message = new StringBuilder();
                message.append("Not bound to a valid Camera [");
                message.append(fCamera);
                message.append("]");
                CaptureException exception = new CaptureException(message.toString(), 4, null);
                captureCallback.b(exception);
                break;
            case 6:
                // Moves the temporary file to the requested output and reports the outcome.
                androidx.camera.core.k_2.b_2 saveError = null;
                androidx.camera.core.k_2 saver = (androidx.camera.core.k_2) first;
                androidx.camera.core.h_2.n_2 options = saver.d;
                File fTemporary = (File)second;
                fTemporary.getClass();
                String errorMessage = null;
                Exception error = null;
                Uri saveLocationUri = null;

                try
                {
                    Uri destinationUri = options.c;
                    ContentResolver contentResolver = options.b;
                    ContentValues contentValues = options.d;
                    // The ContentResolver route needs the destination URI, the resolver and the
                    // values all to be set. If any of them is null, an output stream is tried
                    // first and a destination file second.
                    if (destinationUri == null || contentResolver == null || contentValues == null)
                    {

                        OutputStream outputStream = options.e;
                        if (outputStream != null)
                        {
                            androidx.camera.core.k_2.a(fTemporary, outputStream);
                        }

                        else if (saver.d.a != null)
                        {
                            File destinationFile = options.a;
                            // An existing destination is deleted before the rename so that
                            // renameTo does not collide with a file already at that path.
                            if (destinationFile.exists())
                            {
                                destinationFile.delete();
                            }

                            // A failed rename only records the error. saveLocationUri is still set
                            // below, and the saveError check after the finally block decides what
                            // gets reported.
                            if (!fTemporary.renameTo(destinationFile))
                            {
                                errorMessage = "Failed to rename file.";
                                saveError = androidx.camera.core.k_2.b_2.FILE_IO_FAILED;
                            }

                            Uri fromFile = Uri.fromFile(destinationFile);
                            saveLocationUri = fromFile;
                        }
                    }

                    else
                    {
                        ContentValues contentValues2;
                        // Building a new ContentValues leaves the caller's values untouched when
                        // is_pending is added to the copy.
                        if (contentValues != null)
                        {
                            contentValues2 = new ContentValues(contentValues);
                        }

                        else
                        {
                            contentValues2 = new ContentValues();
                        }

                        // From API 29 the row is inserted with is_pending set to 1, which in
                        // MediaStore keeps the item hidden from other apps while it is pending.
                        boolean verify = Build.VERSION.SDK_INT >= 29;
                        if (verify) 
                        {
                            contentValues2.put("is_pending", 1);
                        }

                        Uri insertdestinationUri = contentResolver.insert(options.c, contentValues2);
                        // A null URI from insert means no row was created, so nothing is written
                        // and saveLocationUri stays null.
                        if (insertdestinationUri == null)
                        {
                            errorMessage = "Failed to insert URI.";
                            saveError = androidx.camera.core.k_2.b_2.FILE_IO_FAILED;
                        }

                        else
                        {
                            boolean saveFile = saver.b(fTemporary, insertdestinationUri);
                            if (!saveFile)
                            {
                                errorMessage = "Failed to save to URI.";
                                saveError = androidx.camera.core.k_2.b_2.FILE_IO_FAILED;
                            }

                            // This call receives the inserted URI even when the copy into it
                            // failed, and the URI is kept as the save location either way.
                            saver.e(insertdestinationUri);
                            saveLocationUri = insertdestinationUri;
                        }
                    }

                }
                catch (IOException | IllegalArgumentException error2)
                {
                    error = error2;
                    errorMessage = "Failed to write destination file.";
                    saveError = androidx.camera.core.k_2.b_2.FILE_IO_FAILED;
                }
                finally
                {
                    // The temporary file is deleted on every path. After a successful rename it no
                    // longer exists, so this delete simply returns false.
                    fTemporary.delete();
                }

                // The outcome depends only on saveError. On failure the error, message and cause
                // go to saver.d; on success a CallbackRunnable of kind 5 carrying the location URI
                // is posted to saver.e.
                if (saveError != null)
                {
                    saver.d(saveError, errorMessage, error);
                }

                else 
                {
                    try
                    {
                        saver.e.execute(new CallbackRunnable(5, saver, saveLocationUri));
                    }
                    catch (RejectedExecutionException unused)
                    {
                        // If the executor rejects the success callback, it is logged and dropped
                        // instead of propagating out of run.
                        Logger2.warn("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
                    }
                }
                break;
            case 7:
                ((androidx.camera.core.p_2.h_2)this.first).a((androidx.camera.core.p_2.g_2)this.second);
                break;
            case 8:
                ((PendingCapture)this.first).getClass();
                throw null;
            case 9:
                ProcessingOutput nExecutor = (ProcessingOutput)this.first;
                androidx.camera.core.h_2.o_2 nimagecaptureerror = (androidx.camera.core.h_2.o_2)this.second;
                androidx.camera.core.h_2.m_2 nSaltarello = nExecutor.getSavedCallback();
                // Both null checks run before onImageSaved, so a missing callback or output fails
                // fast with NullPointerException and the callback never runs.
                Objects.requireNonNull(nSaltarello);
                Objects.requireNonNull(nimagecaptureerror);
                nSaltarello.onImageSaved(nimagecaptureerror);
                break;
            case 10:
                LiveSource.ObserverWrapper fa2 = (LiveSource.ObserverWrapper)this.first;
                LiveSource.Result fb2 = (LiveSource.Result)this.second;
                // Results that arrive after the wrapper has been deactivated are dropped silently.
                if (fa2.active.get())
                {
                    // A result carries either an error or a value. A null error means the value is
                    // delivered, and that value may itself be null.
                    if (fb2.error == null) 
                    {
                        if (fb2.error != null)
                        {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        Object obj = fb2.value;
                        ExecutorRegistry.Callback callback = fa2.observer;
                        callback.onValue(obj);

                    }

                    else
                    {
                        Throwable throwable = fb2.error;
                        throwable.getClass();
                        ExecutorRegistry.Callback callback = fa2.observer;
                        // The error goes to onError, and onValue is not called for this result.
                        callback.onError(throwable);
                    }
                }
                break;
            case 11:
                androidx.activity.f_2.g(this.first);
                throw null;
            case 12:
                CodecSession fCodecSessionEncoder = (CodecSession)first;
                CallbackFuture.Completer eNodeCallback = (CallbackFuture.Completer)second;
                // Removes this completer from the session's pending set, so the session no longer
                // holds it.
                fCodecSessionEncoder.completers.remove(eNodeCallback);
                break;
            case 13:
                Map.Entry entry = (Map.Entry)this.first;
                Tracker.Token tracker = (Tracker.Token)this.second;
                // Only the entry's key is used, as the callback that receives the tracker token;
                // the entry's value is ignored.
                ExecutorRegistry.Callback resourceCallback = (ExecutorRegistry.Callback)entry.getKey();
                resourceCallback.onValue(tracker);
                break;
            case 14:
                CodecSession.CodecCallback codecCallback = (CodecSession.CodecCallback)first;
                MediaCodec.CodecException codecException = (MediaCodec.CodecException)second;
                CodecSession fCodecSession = codecCallback.this$0;

                // StateOrdinals maps the session state to an index. Indexes 0, 7 and 8 ignore the
                // codec error, while 1 through 6 fail the session with code 1 and the exception as
                // cause. Any other index reaches the IllegalStateException below, which names the
                // state.
                switch (StateOrdinals.ordinal(fCodecSession.state))
                {
                    case 0:
                    case 7:
                    case 8:
                    {
                        return;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    {
                        fCodecSession.fail(codecException.getMessage(), 1, codecException);
                        return;
                    }
                }

                throw new IllegalStateException("Unknown state: ".concat(o2_2.p(fCodecSession.state)));
            case 15:
                FrameProvider codecframeProvider = (FrameProvider)first;
                EncodedFrame codecframeReleaser = (EncodedFrame)second;
                int minKeyLevel = CodecSession.CodecCallback.count;
                // Returns the encoded frame to its provider.
                codecframeProvider.release(codecframeReleaser);
                break;
            case 16:
                androidx.camera.view.e_2 fThis = (androidx.camera.view.e_2) first;
                androidx.camera.core.p_2 nProcessor = (androidx.camera.core.p_2)second;
                androidx.camera.core.p_2 previewProcessor = fThis.h;

                // The processor fields are cleared only when the released processor is still the
                // current one, so a newer processor set in the meantime is kept.
                if (previewProcessor != null && previewProcessor == nProcessor)
                {
                    fThis.h = null;
                    fThis.g = null;
                }

                androidx.camera.view.c_2.a_2 nhumidityListener = fThis.l;

                // The release listener is notified once and then cleared, so a later run of this
                // branch does not notify it again.
                if (nhumidityListener != null)
                {
                    ReleaseListener releaseListener = (ReleaseListener)nhumidityListener;
                    releaseListener.onReleased();
                    fThis.l = null;
                }
                break;
            case 18:
                ProfileInstallerInitializer mProfileInstaller = (ProfileInstallerInitializer)first;
                Context mContext = (Context)second;
                mProfileInstaller.getClass();

                Handler mainHandler;
                // From API 28 the main-looper handler comes from the initializer's helper; below
                // that, a plain Handler on the main looper is used.
                if (Build.VERSION.SDK_INT >= 28)
                {
                    mainHandler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper());
                }

                else
                {
                    mainHandler = new Handler(Looper.getMainLooper());
                }

                // Math.max(1000, 1) is 1000, so the delay is 5000 plus a random value from 0 to
                // 999. For example, nextInt returning 250 posts the task after 5250 ms.
                mainHandler.postDelayed(new f3_2(12, mContext), ((new Random()).nextInt(Math.max(1000, 1)) + 5000));
                break;
            case 19:
                throw null;
            case 20:
                Refresher recVideos = (Refresher)this.first;
                androidx.activity.f_2.g(this.second);
                // Refreshes the recorded-videos view after the second operand has been passed to
                // the helper call.
                recVideos.refresh();
                break;
            case 21:
                ItemAdapter.Listener holderad =  (ItemAdapter.Listener)this.first;
                ItemDialog intent =  (ItemDialog)this.second;
                int dialogPosition = ItemDialog.position;
                // The listener must be a DefaultListener, or this cast throws ClassCastException
                // before onSelected is reached.
                ItemAdapter.DefaultListener intentsbottomdialogFragment =  (ItemAdapter.DefaultListener)holderad;
                ItemAdapter adapter =   intent.adapter;
                intentsbottomdialogFragment.onSelected();
                break;
            case 22:
                SessionKey ffBusArrivalTime = (SessionKey)this.first;
                AppEvent nIntentRegion = (AppEvent)this.second;
                String tag0 = EventQueue.TAG;

                // Persisting is skipped once CrashGuard flags EventQueue, and any Throwable from
                // persist goes to CrashGuard instead of escaping run.
                if (!CrashGuard.isCrashing(EventQueue.class))
                {
                    try
                    {
                        EventStore.persist(ffBusArrivalTime, nIntentRegion);
                    }

                    catch (Throwable t)
                    {
                        CrashGuard.handleThrowable(EventQueue.class, t);
                    }
                }
                break;
            case 23:
                Loader.Callback aTree = (Loader.Callback)this.first;
                Loader aRoot = Loader.INSTANCE;
                // Touches the Loader singleton and then reports success to the callback.
                aTree.onSuccess();
                break;
            case 24:
                PlayerBridge.Listener mSetExoTextureView = (PlayerBridge.Listener)first;
                String mvDestroyTexture = (String)second;
                mSetExoTextureView.getClass();
                int sdkLevel = Platform.sdkInt;
                // Forwards the message string to the listener's delegate, and the next branch does
                // the same for an exception.
                mSetExoTextureView.delegate.onMessage(mvDestroyTexture);
                break;
            case 25:
                PlayerBridge.Listener listenerm = (PlayerBridge.Listener)first;
                Exception exceptionm = (Exception)second;
                listenerm.getClass();
                int sdkLevelm = Platform.sdkInt;
                listenerm.delegate.onError(exceptionm);
                break;
            case 26:
                MessageHandler.Message mArm = (MessageHandler.Message)first;
                MessageHandler mExyeRepeat = (MessageHandler)second;
                // Dispatches the message's what code and payload to the handler passed as second.
                mExyeRepeat.handle(mArm.what, mArm.payload);
                break;
            case 27:
                MediaPeriod renderer = (MediaPeriod)first;
                SeekMap timeline = (SeekMap)second;
                // Without metadata the timeline's seek map is used as is. With metadata it is
                // replaced by an unseekable map built with the same sentinel value the live check
                // below compares against.
                if (renderer.metadata == null)
                    renderer.seekMap = timeline;
                else
                    renderer.seekMap = new SeekMap.Unseekable(-9223372036854775807L);

                // The duration is taken from the timeline even when the seek map was replaced.
                renderer.durationUs = timeline.getDurationUs();
                // The stream counts as live only when its length is unknown and the timeline's
                // duration equals the sentinel. dataType is then 7, and otherwise 1.
                renderer.live = (!renderer.lengthKnown) && (timeline.getDurationUs() == -9223372036854775807L) ? true : false;
                renderer.dataType = renderer.live ? 7 : 1;
                ((MediaSource)renderer.listener).onInfoRefreshed(timeline.isSeekable(), renderer.live, renderer.durationUs);
                // maybeFinishPrepare runs only while the period is still unprepared, so an info
                // refresh after preparation does not repeat it.
                if (!renderer.prepared)
                {
                    renderer.maybeFinishPrepare();
                }

                break;
            case 28:
                Downloader.Task networkDownloader = (Downloader.Task)this.first;
                networkDownloader.getClass();
                int downloadCount = Downloader.count;
                throw null;
            // Every id without its own case lands here, 17 included, so first must be a PageLoader
            // and second a Uri.
            default:
                WebClient.PageLoader eNode = (WebClient.PageLoader)first;
                Uri eUrl = (Uri)second;
                // The loading flag is cleared before load is called with the URI.
                eNode.loading = false;
                eNode.load(eUrl);
                break;
        }
    }
}
