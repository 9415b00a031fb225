/*
 * Runs one small deferred action per instance. The constructor stores a case number in a and a
 * target object in b, and run() switches on a, casts b to the type that case expects and acts on
 * it. Most cases are a single call. The longer ones load emoji font metadata and report it to a
 * callback, deliver a finished task result, count down a shared counter, recreate an activity
 * through a reflective path below API 28, start an app indexing session over the network, and
 * switch media controls into or out of a minimal layout. Any number outside 1 to 27 falls to the
 * default case.
 */
package androidx.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AndroidComposeView;

import app.dispatch.Logger;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import app.dispatch2.PendingEntry;

import d8.ResultListener;
import d8.ResultTask;
import d8.TaskResult;

import dunaroll.app.R;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import m9.Utility;

import app.dispatch3.Recorder;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dispatch4.CameraImpl;
import app.dispatch4.EntryRegistry;
import app.dispatch4.TaskRunnable;

import v4.TraceCompat;

/**
 * Runnable that performs one of several small tasks on {@code b}, selected by {@code a}.
 */
public final class l_2 implements Runnable {
    /**
     * Case selector read by run(). Values 1 to 27 pick a case, and every other value, including 0
     * and negatives, runs the default controls layout update.
     */
    public final int a;
    /**
     * Target of the selected case. run() and the private helpers cast it to the type their case
     * expects, so it must match the number in a or the cast fails.
     */
    public final Object b;

    // Loads the emoji font and reports the resulting metadata (or the failure) to the registered callback.
    private final void a() {
        // Used by case 16. loader.h is read while holding loader.d, the same lock taken by the
        // later callback reads.
        androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) b;
        synchronized (loader.d) {
            // With no callback registered there is nobody to report to, so the font is never
            // fetched.
            if (loader.h == null) {
                return;
            }
        }
        try {
            w4.FontInfo font = loader.d();
            // Any result code other than 0 becomes an exception that the outer catch passes to
            // callback.a. For example, code 1 yields the message "fetchFonts result is not OK.
            // (1)".
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                synchronized (loader.d) {}
            }
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            androidx.emoji2.text.n_2 metadata;
            try {
                int apiLevel = TraceCompat.apiLevel;
                // Two trace sections are opened: buildTypeface here and MetadataRepo.create below.
                // On success both are closed by the two ends after the inner and outer blocks. On
                // an inner failure they are closed by the inner catch and then the outer catch
                // before rethrowing, so each section ends exactly once.
                TraceCompat.Sections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                androidx.emoji2.text.l_2.a_2 fontProvider = loader.c;
                Context context = loader.a;
                fontProvider.getClass();
                w4.FontInfo[] fonts = {font};
                Typeface typeface = q4.TypefaceCompat.impl.createFromFontInfo(context, fonts, 0);
                // The font file is memory-mapped so the metadata can be built from the buffer. A
                // null buffer or typeface aborts with an exception that ends up in callback.a.
                MappedByteBuffer buffer = q4.TypefaceUtils.mmap(loader.a, font.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    TraceCompat.Sections.begin("EmojiCompat.MetadataRepo.create");
                    metadata = new androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer));
                } catch (Throwable error) {
                    int innerApiLevel = TraceCompat.apiLevel;
                    TraceCompat.Sections.end();
                    throw error;
                }
                TraceCompat.Sections.end();
            } catch (Throwable error) {
                int outerApiLevel = TraceCompat.apiLevel;
                TraceCompat.Sections.end();
                throw error;
            }
            TraceCompat.Sections.end();
            // The callback is read again under the lock rather than reusing the first check. If it
            // is null by now, the metadata is simply dropped.
            synchronized (loader.d) {
                androidx.emoji2.text.f_2.i_2 callback = loader.h;
                if (callback != null) {
                    callback.b(metadata);
                }
            }
            // loader.b() is called on the failure path as well, so it follows whichever report was
            // made.
            loader.b();
        } catch (Throwable error) {
            // Failures from the result code, the file, the typeface or the metadata parse all
            // arrive here and are handed to the callback's a method under the same lock.
            synchronized (loader.d) {
                androidx.emoji2.text.f_2.i_2 callback = loader.h;
                if (callback != null) {
                    callback.a(error);
                }
            }
            loader.b();
        }
    }

    // Delivers a finished task result to the success handler or to the failure listeners.
    private final void b() {
        // Used by case 19. A null result means nothing has finished yet, so no handler or listener
        // is called.
        ResultTask task = (ResultTask) b;
        TaskResult result = task.result;
        if (result != null) {
            Object value = result.value;
            // A non-null value counts as success even if an exception is also present. The
            // exception is delivered only when the value is null.
            if (value != null) {
                task.notifySuccess(value);
            } else {
                Throwable exception = result.exception;
                synchronized (task) {
                    // Listeners are iterated from a copy taken under the task's lock, so changes
                    // to failureListeners made while notifying do not disturb the loop.
                    ArrayList listeners = new ArrayList<>(task.failureListeners);
                    if (listeners.isEmpty()) {
                        // With no failure listener, the exception is only logged as a warning and
                        // is not rethrown.
                        q8.LogUtils.warning("Lottie encountered an error but no failure listener was added:", exception);
                    } else {
                        for (ResultListener listener : (ArrayList<ResultListener>) listeners) {
                            listener.onResult(exception);
                        }
                    }
                }
            }
        }
    }

    // Counts down once; completes at zero and fails if the count drops below zero.
    private final void c() {
        // Used by case 24. The decrement and its test both run under task.lock, so concurrent
        // countdowns each see a distinct remaining value.
        rb.CountdownTask task = (rb.CountdownTask) b;
        synchronized (task.lock) {
            // Once the task is cancelled, further countdowns change nothing.
            if (!task.cancelled) {
                long remaining = task.remaining -= 1L;
                // Worked example: remaining 2 becomes 1 and nothing happens; 1 becomes 0 and the
                // task completes; a further call takes 0 to -1 and fails the task with
                // IllegalStateException.
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        task.fail(new IllegalStateException());
                    } else {
                        task.complete();
                    }
                }
            }
            return;
        }
    }

    @Override
    public final void run() {
        int taskId = a;
        // success is cleared only in case 15, when the reflective relaunch path is unavailable or
        // throws. failure stays false and serves as the false branch of case 2's check.
        boolean success = true;
        boolean failure = false;
        switch (taskId) {
            case 1:
                ((Toolbar) b).invalidateMenu();
                return;
            case 2:
                {
                    // Case 2 retries opening the camera unless this scheduled reopen was cancelled
                    // first.
                    CameraImpl.ReopenScheduler.ScheduledReopen reopen = (CameraImpl.ReopenScheduler.ScheduledReopen) b;
                    if (!reopen.cancelled) {
                        // The outer object's state must equal 6 here, or checkState throws.
                        // shouldRetry then chooses between the forced open and the normal open.
                        androidx.core.util.Preconditions.checkState(reopen.this$1.this$0.state == 6 ? true : failure);
                        if (reopen.this$1.shouldRetry()) {
                            reopen.this$1.this$0.tryForceOpen(true);
                        } else {
                            reopen.this$1.this$0.tryOpen(true);
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Case 3 drops the entry from EntryRegistry's static pending collection.
                    PendingEntry entry = (PendingEntry) b;
                    EntryRegistry.pending.remove(entry);
                    return;
                }
            case 4:
                ((androidx.camera.core.o_2) b).b();
                return;
            case 5:
                ((ExecutorService) b).shutdown();
                return;
            case 6:
                {
                    ((androidx.camera.core.p_2) b).f.cancel(true);
                    return;
                }
            case 7:
                {
                    androidx.camera.core.r_2 capture = (androidx.camera.core.r_2) b;
                    androidx.camera.core.r_2.c_2 defaults = androidx.camera.core.r_2.t;
                    capture.D();
                    return;
                }
            case 8:
                ((m0.Job) b).launch();
                return;
            case 9:
                {
                    // Case 9 cancels every job in the owner's group. A null group means there is
                    // nothing to cancel.
                    m0.JobGroup group = ((m0.JobOwner) b).jobGroup;
                    if (group != null) {
                        for (m0.Job job : group.jobs) {
                            job.cancel();
                        }
                    }
                    return;
                }
            case 10:
                {
                    Recorder recorder = (Recorder) b;
                    // Case 10 retries surface initialization with the stored request and timebase.
                    // The request must have been saved before this runs, or an AssertionError is
                    // thrown.
                    androidx.camera.core.p_2 request = recorder.pendingSurfaceRequest;
                    if (request == null) {
                        throw new AssertionError("surface request is required to retry initialization.");
                    }
                    recorder.initializeSurface(request, recorder.pendingTimebase);
                    return;
                }
            case 11:
                {
                    app.codec.EncoderSource source = (app.codec.EncoderSource) b;
                    Set<Recorder.State> states = Recorder.STATES;
                    // Case 11 handles a source that stayed streaming past the wait. The stop is
                    // forced through notifySourceStopped only when the SourceStopQuirk is present;
                    // otherwise only the warning is logged.
                    Logger.warn("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                    if (r0.Quirks.get(r0.SourceStopQuirk.class) != null) {
                        Recorder.notifySourceStopped(source);
                    }
                    return;
                }
            case 12:
                ((app.codec.EncoderWrapper) b).stop();
                return;
            case 13:
                {
                    AndroidComposeView composeView = (AndroidComposeView) b;
                    // Case 13 clears C0 before replaying the stored event. The stored event must
                    // be ACTION_HOVER_EXIT, whose masked action is 10; any other action throws
                    // instead of reaching H.
                    composeView.C0 = false;
                    MotionEvent lastEvent = composeView.w0;
                    if (lastEvent.getActionMasked() != 10 ? true : !success) {
                        throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                    }
                    composeView.H(lastEvent);
                    return;
                }
            case 14:
                {
                    ((kotlin.jvm.functions.Function0) b).invoke();
                    return;
                }
            case 15:
                {
                    // Case 15 recreates the activity. A finishing activity is left alone.
                    Activity activity = (Activity) b;
                    int flags = m4.ActivityHelper.flags;
                    if (!activity.isFinishing()) {
                        int sdk = Build.VERSION.SDK_INT;
                        recreateBlock: {
                            // From API 28 the platform recreate() is used directly.
                            if (sdk >= 28) {
                                Class<?> threadClass = m4.ActivityRecreator.activityThreadClass;
                                activity.recreate();
                            } else {
                                Class<?> threadClass = m4.ActivityRecreator.activityThreadClass;
                                // Below 28, only API 26 and 27 need the reflected relaunch method,
                                // and every level needs at least one performStop method. When
                                // either is missing, control breaks to unsupported and the
                                // fallback recreate() runs.
                                int needsRelaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                                Method relaunchMethod = m4.ActivityRecreator.requestRelaunchActivityMethod;
                                unsupported: {
                                    if ((needsRelaunch == 0 || relaunchMethod != null)
                                            && (m4.ActivityRecreator.performStopActivity3Params != null
                                                    || m4.ActivityRecreator.performStopActivity2Params != null)) {
                                        failed: {
                                            Object mainThread;
                                            Object token;
                                            Application application;
                                            m4.ActivityRecreator.LifecycleCheckCallbacks callbacks;
                                            Throwable error;
                                            try {
                                                // The activity's main-thread object and token are
                                                // read reflectively. If either is null, the
                                                // reflective path is abandoned for a plain
                                                // recreate().
                                                mainThread = m4.ActivityRecreator.mainThreadField.get(activity);
                                                if (mainThread == null) {
                                                    break unsupported;
                                                }
                                                token = m4.ActivityRecreator.tokenField.get(activity);
                                                if (token == null) {
                                                    break unsupported;
                                                }
                                                application = activity.getApplication();
                                                // The lifecycle callbacks are registered before the
                                                // relaunch and handed to the RecordStopRunnable
                                                // posted to the main handler. The finally block
                                                // posts their removal whether the relaunch succeeds
                                                // or throws.
                                                callbacks = new m4.ActivityRecreator.LifecycleCheckCallbacks(activity);
                                                application.registerActivityLifecycleCallbacks(callbacks);
                                            } catch (Throwable caught) {
                                                error = caught;
                                                // A failure while reading the fields or registering
                                                // the callbacks leaves the failed block. success is
                                                // then cleared and the fallback recreate() runs.
                                                break failed;
                                            }
                                            Handler mainHandler = m4.ActivityRecreator.mainHandler;
                                            try {
                                                mainHandler.post(new m4.RecordStopRunnable(callbacks, mainThread));
                                                int useRelaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                                                try {
                                                    if (useRelaunch != 0) {
                                                        // API 26 and 27 relaunch through the reflected
                                                        // method on the main thread with nine arguments in
                                                        // this exact order: the token, then nulls, 0 and
                                                        // false flags.
                                                        // Other levels below 28 call recreate().
                                                        Object[] args = new Object[9];
                                                        args[0] = token;
                                                        args[1] = null;
                                                        args[2] = null;
                                                        args[3] = 0;
                                                        Boolean no = Boolean.FALSE;
                                                        args[4] = no;
                                                        args[5] = null;
                                                        args[6] = null;
                                                        args[7] = no;
                                                        args[8] = no;
                                                        relaunchMethod.invoke(mainThread, args);
                                                    } else {
                                                        activity.recreate();
                                                    }
                                                } finally {
                                                    mainHandler.post(new m4.UnregisterCallbacksRunnable(application, callbacks));
                                                }
                                                // Leaving recreateBlock here skips clearing success,
                                                // so the fallback recreate() does not run a second
                                                // time.
                                                break recreateBlock;
                                            } catch (Throwable caught) {
                                                error = caught;
                                            }
                                        }
                                    }
                                }
                                // Reached when a requirement is missing, a field is null, or any
                                // step threw. The recreate() below is then the only recreation.
                                success = false;
                            }
                        }
                        if (!success) {
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 16:
                // Case 16 loads emoji font metadata; see a().
                a();
                return;
            case 17:
                {
                    a1.InvalidationClient client = (a1.InvalidationClient) b;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        client.getClass();
                    } catch (RemoteException e) {
                        Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    }
                    return;
                }
            case 18:
                throw null;
            case 19:
                // Case 19 delivers a finished task result; see b().
                b();
                return;
            case 20:
                {
                    // Case 20 flushes queued events for the given reason. The crash shield skips
                    // the flush when EventQueue is already marked as crashing, and it takes any
                    // throwable instead of letting it escape run().
                    y8.FlushReason reason = (y8.FlushReason) b;
                    String tag = y8.EventQueue.TAG;
                    if (!r9.CrashShieldHandler.isObjectCrashing(y8.EventQueue.class)) {
                        try {
                            y8.EventQueue.flush(reason);
                        } catch (Throwable e) {
                            r9.CrashShieldHandler.handleThrowable(y8.EventQueue.class, e);
                        }
                    }
                    return;
                }
            case 21:
                {
                    // Case 21 starts an app indexing session for the app id held in b, under the
                    // same crash shield pattern as case 20.
                    String appId = (String) b;
                    b9.CodelessManager manager = b9.CodelessManager.INSTANCE;
                    String zero = "0";
                    if (!r9.CrashShieldHandler.isObjectCrashing(b9.CodelessManager.class)) {
                        try {
                            Bundle bundle = new Bundle();
                            Context context = x8.Sdk.getApplicationContext();
                            m9.AttributionIdentifiers cached = m9.AttributionIdentifiers.cachedIdentifiers;
                            m9.AttributionIdentifiers identifiers = m9.AttributionIdentifiers.Companion.getAttributionIdentifiers(context);
                            // extinfo is a JSON array of five strings in this order: device model
                            // or empty, attribution id or empty, the literal "0", "1" on an
                            // emulator or else "0", and language_country. For example, an emulator
                            // with no model or id gives ["","","0","1","en_US"].
                            JSONArray array = new JSONArray();
                            String model = Build.MODEL;
                            array.put(model == null ? "" : model);
                            if ((identifiers == null ? null : identifiers.getAttributionId()) != null) {
                                array.put(identifiers.getAttributionId());
                            } else {
                                array.put("");
                            }
                            array.put("0");
                            array.put(g9.AppEventUtility.isEmulator() ? "1" : zero);
                            Utility utility = Utility.INSTANCE;
                            Locale locale = null;
                            try {
                                // Any exception while reading the configured locale, or a null
                                // locale, falls back to Locale.getDefault().
                                locale = x8.Sdk.getApplicationContext().getResources().getConfiguration().locale;
                            } catch (Exception e) {}
                            if (locale == null) {
                                locale = Locale.getDefault();
                            }
                            array.put(locale.getLanguage() + "_" + locale.getCountry());
                            String extInfo = array.toString();
                            bundle.putString("device_session_id", b9.CodelessManager.getCurrentDeviceSessionId());
                            bundle.putString("extinfo", extInfo);
                            String tag = x8.ApiRequest.TAG;
                            // The POST path is the app id followed by /app_indexing_session, so
                            // app id 123 gives "123/app_indexing_session". The bundle carries the
                            // device session id and extinfo.
                            JSONObject response = x8.ApiRequest.Companion.newPostRequest(String.format(Locale.US, "%s/app_indexing_session",
                                    Arrays.copyOf(new Object[]{appId}, 1)), bundle, null).executeAndWait().jsonObject;
                            AtomicBoolean enabled = b9.CodelessManager.appIndexingEnabled;
                            // Indexing is enabled only when a response arrived and its
                            // is_app_indexing_enabled field is true. A missing response or a
                            // missing field disables it.
                            enabled.set(response == null || !response.optBoolean("is_app_indexing_enabled", false) ? false : success);
                            // When indexing is disabled, the device session id is cleared. When it
                            // is enabled, the view indexer is scheduled if one exists.
                            if (!enabled.get()) {
                                b9.CodelessManager.deviceSessionId = null;
                            } else {
                                b9.ViewIndexer indexer = b9.CodelessManager.viewIndexer;
                                if (indexer != null) {
                                    indexer.schedule();
                                }
                            }
                            // checkingSession is reset only on the normal path. After a throwable
                            // it keeps its previous value.
                            b9.CodelessManager.checkingSession = false;
                        } catch (Throwable e) {
                            r9.CrashShieldHandler.handleThrowable(b9.CodelessManager.class, e);
                        }
                    }
                    return;
                }
            case 22:
                {
                    m9.SettingsFetcher.Callback callback = (m9.SettingsFetcher.Callback) b;
                    m9.SettingsFetcher fetcher = m9.SettingsFetcher.INSTANCE;
                    // Case 22 reports an error to the settings callback.
                    callback.onError();
                    return;
                }
            case 23:
                {
                    va.TaskQueue queue = (va.TaskQueue) b;
                    queue.getClass();
                    // Case 23 runs a new TaskRunnable for the queue on the queue's own executor.
                    TaskRunnable task = new TaskRunnable(10, queue);
                    queue.executor.execute(task);
                    return;
                }
            case 24:
                // Case 24; see c().
                c();
                return;
            case 25:
                ((cc.StreamSource) b).released = true;
                return;
            case 26:
                ((hc.LoaderImpl.ReleaseCallback) (hc.Loader.Callback) b).onReleased();
                return;
            case 27:
                {
                    SsMediaSource source = (SsMediaSource) b;
                    int constant = SsMediaSource.A;
                    source.y();
                    return;
                }
            default:
                {
                    // Default case: applies the layout's minimal mode to the player controls.
                    xc.ControlsLayoutManager layout = (xc.ControlsLayoutManager) b;
                    View minimalControls = layout.minimalControls;
                    if (minimalControls != null) {
                        // The minimal controls are VISIBLE (0) in minimal mode and INVISIBLE (4)
                        // otherwise, so they keep their space in the layout.
                        minimalControls.setVisibility(layout.isMinimalMode ? 0 : 4);
                    }
                    View timeBar = layout.timeBar;
                    if (timeBar != null) {
                        int dimensionPixelSize = layout.playerControlView.getResources()
                                .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) timeBar.getLayoutParams();
                        if (layoutParams != null) {
                            // The time bar has no bottom margin in minimal mode and otherwise gets
                            // the exo_styled_progress_margin_bottom size. setLayoutParams applies
                            // the change.
                            layoutParams.bottomMargin = layout.isMinimalMode ? 0 : dimensionPixelSize;
                            timeBar.setLayoutParams(layoutParams);
                        }
                        if (timeBar instanceof com.google.android.exoplayer2.ui.b_2) {
                            com.google.android.exoplayer2.ui.b_2 bar = (com.google.android.exoplayer2.ui.b_2) timeBar;
                            // Any running animation on E is cancelled before F and G are set. In
                            // minimal mode G becomes true and F 0. For uxState 1, G is false and F
                            // 0. For uxState 3 the bar is left unchanged. For any other state, G
                            // is false and F 1.
                            if (layout.isMinimalMode) {
                                ValueAnimator animator = bar.E;
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                bar.G = true;
                                bar.F = 0.0F;
                                bar.invalidate(bar.a);
                            } else {
                                int uxState = layout.uxState;
                                if (uxState == 1) {
                                    ValueAnimator animator = bar.E;
                                    if (animator.isStarted()) {
                                        animator.cancel();
                                    }
                                    bar.G = false;
                                    bar.F = 0.0F;
                                    bar.invalidate(bar.a);
                                } else if (uxState != 3) {
                                    ValueAnimator animator = bar.E;
                                    if (animator.isStarted()) {
                                        animator.cancel();
                                    }
                                    bar.G = false;
                                    bar.F = 1.0F;
                                    bar.invalidate(bar.a);
                                }
                            }
                        }
                    }
                    // Each shown button becomes INVISIBLE in minimal mode only if
                    // shouldHideInMinimalMode accepts it. All others are made VISIBLE.
                    for (View view : (ArrayList<View>) layout.shownButtons) {
                        view.setVisibility(layout.isMinimalMode && xc.ControlsLayoutManager.shouldHideInMinimalMode(view) ? 4 : 0);
                    }
                    return;
                }
        }
    }

    /**
     * taskId and target must form a pair that run() expects; see the fields.
     */
    public l_2(int taskId, Object target) {
        a = taskId;
        b = target;
    }
}
