/*
 * Packs many small deferred actions into one Runnable. The constructor stores an integer kind and
 * a target object, and run() switches on kind, casts the target to the type that kind expects and
 * acts on it once. Nothing runs at construction. A target of the wrong type fails with
 * ClassCastException only when run() executes, not when the object is built. Some branches touch
 * only the target, while others also read static fields or shared preferences.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.BaseBundle;
import android.os.Build;
import android.view.Surface;
import android.view.View;

import app.dispatch2.ObjectCache;

import app.callbacks.NoopCallback;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;

import drag.DragHelper;

import endicon.ClearIconDelegate;
import endicon.DropdownIconDelegate;

import future.PendingFuture;

import invalidation.InvalidationTarget;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import media.SheetHolder;

import privacy.SensitiveViews;

import render.RenderState;

import safety.SafeRunner;

import suggest.ActivityViewScanner;
import suggest.ClickTracker;
import suggest.ClickableViews;

import tasks.TaskResults;
import tasks.TaskSource;

import video.SurfaceRenderer;

import viewutil.ViewTree;

public final class b_2 implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 16 and 18 to 20 have their own cases, and every
     * other value, 17 included, goes to the default branch.
     */
    public final int a;
    /**
     * The object the chosen branch acts on. Its runtime type must match the cast that the kind's
     * branch performs.
     */
    public final Object b;

    public b_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // Since nothing follows the switch, break and return end run() the same way.
        switch (this.a) {
            case 0: {
                ComponentActivity componentActivity = (ComponentActivity) this.b;
                componentActivity.invalidateMenu();
            }
            break;
            case 1: {
                ComponentActivity.f_2 executor = (ComponentActivity.f_2) this.b;
                // Runs the stored runnable at most once per assignment. The field is cleared only
                // after run() returns, so if the runnable throws, b stays set and a later run
                // would try it again.
                Runnable runnable = executor.b;
                if (runnable != null) {
                    runnable.run();
                    executor.b = null;
                }
            }
            return;
            case 2: {
                androidx.camera.core.g_2 analyzer = (androidx.camera.core.g_2) this.b;
                // Holding analyzer.u makes clearing w and taking v one step for any code locking
                // the same object. v is nulled before f is called, so the pending item is handed
                // over exactly once.
                synchronized (analyzer.u) {
                    analyzer.w = null;
                    androidx.camera.core.j_2 pending = analyzer.v;
                    if (pending != null) {
                        analyzer.v = null;
                        analyzer.f(pending);
                    }
                }
            }
            return;
            case 3: {
                Surface surface = (Surface) this.b;
                surface.release();
            }
            return;
            case 4: {
                NoopCallback noopCallback = (NoopCallback) this.b;
                noopCallback.invoke();
            }
            break;
            case 5: {
                PendingFuture pendingFuture = (PendingFuture) this.b;
                pendingFuture.cancel(true);
            }
            return;
            case 6: {
                ObjectCache objectCache = (ObjectCache) this.b;
                int generation = RenderState.generation;
                objectCache.flush();
                objectCache.clear();
            }
            break;
            case 7: {
                InvalidationTarget invalidationTarget = (InvalidationTarget) this.b;
                invalidationTarget.invalidate();
            }
            return;
            case 8: {
                // Calls profileinstaller c_2.b with the context, an executor that runs each task
                // directly on the calling thread, c_2's static a and false.
                androidx.profileinstaller.c_2.b((Context) this.b, Runnable::run, androidx.profileinstaller.c_2.a, false);
            }
            return;
            case 9: {
                f_2.g(this.b);
                throw null;
            }
            case 10: {
                throw null;
            }
            case 11: {
                ActivityViewScanner scanner = (ActivityViewScanner) this.b;
                HashMap registry = ActivityViewScanner.registry;
                // The whole scan is skipped while SafeRunner reports this class disabled.
                if (!SafeRunner.isDisabled(ActivityViewScanner.class)) {
                    try {
                        int mode = ViewTree.mode;
                        Reference activityRef = scanner.activityRef;
                        // The activity reference is read twice. The null check below covers both
                        // results, so a cleared reference stops the scan.
                        View rootView = ViewTree.rootView((Activity) activityRef.get());
                        Activity activity = (Activity) activityRef.get();
                        if (rootView != null && activity != null) {
                            for (View view : (ArrayList<View>) ClickableViews.collect(rootView)) {
                                // Views reported as sensitive are skipped before their text is
                                // read.
                                if (!SensitiveViews.isSensitive(view)) {
                                    String string = ClickableViews.textOf(view);
                                    // Only text of 1 to 300 characters qualifies. For example, an
                                    // empty label or a 301-character one is not attached.
                                    if (string.length() > 0 && string.length() <= 300) {
                                        HashSet tracked = ClickTracker.tracked;
                                        // The binder receives the view, the root it was found
                                        // under and the activity's local class name.
                                        ClickTracker.Binder.attach(view, rootView, activity.getLocalClassName());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // exceptions while scanning are ignored
                    } catch (Throwable th) {
                        // Every Exception is already swallowed by the previous catch, so only
                        // other Throwables, such as Errors, reach SafeRunner.handle.
                        SafeRunner.handle(ActivityViewScanner.class, th);
                    }
                }
            }
            return;
            case 12: {
                SheetHolder sheetHolder = (SheetHolder) this.b;
                Map<String, String> headers = SheetHolder.HEADERS;
                sheetHolder.update();
            }
            return;
            case 13: {
                DashMediaSource dashMediaSource = (DashMediaSource) this.b;
                int t = DashMediaSource.T;
                dashMediaSource.A(false);
            }
            return;
            case 14: {
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) this.b);
            }
            return;
            case 15: {
                com.google.android.exoplayer2.ui.b_2 controlView = (com.google.android.exoplayer2.ui.b_2) this.b;
                int t = com.google.android.exoplayer2.ui.b_2.T;
                controlView.f(false);
            }
            break;
            case 16: {
                SurfaceRenderer renderer = (SurfaceRenderer) this.b;
                Surface surface = renderer.surface;
                // Listeners are told of the release only when a surface existed, and they are told
                // before the texture and the surface are released.
                if (surface != null) {
                    for (SurfaceRenderer.Listener listener : renderer.listeners) {
                        listener.onSurfaceReleased();
                    }
                }
                SurfaceTexture surfaceTexture = renderer.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields makes a second run a no-op, because both null checks then
                // fail.
                renderer.surfaceTexture = null;
                renderer.surface = null;
            }
            break;
            case 18: {
                SideSheetBehavior.c_2 settlingTracker = (SideSheetBehavior.c_2) this.b;
                // The tracker's b flag is cleared before deciding whether to call a again.
                settlingTracker.b = false;
                SideSheetBehavior sideSheetBehavior = settlingTracker.this$0;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper still reports settling, the tracker's a is called with its
                // stored a. Once settling ends, s is called with that value only if the behavior's
                // h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTracker.a(settlingTracker.a);
                } else {
                    int state = sideSheetBehavior.h;
                    if (state == 2) {
                        sideSheetBehavior.s(settlingTracker.a);
                    }
                }
            }
            return;
            case 19: {
                ClearIconDelegate clearIconDelegate = (ClearIconDelegate) this.b;
                clearIconDelegate.animateIcon(true);
            }
            return;
            case 20: {
                DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) this.b;
                // The popup state is read once, so the icon's checked state and popupShowing are
                // set from the same value.
                boolean showing = dropdownIconDelegate.textView.isPopupShowing();
                dropdownIconDelegate.setIconChecked(showing);
                dropdownIconDelegate.popupShowing = showing;
            }
            break;
            default: {
                // The default branch, reached by 17 and by any kind without a case, expects a
                // FirebaseMessaging target and reads its context from d.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.b;
                Context context = firebaseMessaging.d;
                Context context2 = context.getApplicationContext();
                // The code falls back to the given context when no application context is
                // returned.
                if (context2 == null) {
                    context2 = context;
                }
                SharedPreferences preferences = context2.getSharedPreferences("com.google.firebase.messaging", 0);
                // Once the proxy_notification_initialized preference is true, nothing further
                // runs.
                if (preferences.getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                boolean delegationEnabled;
                try {
                    Context context3 = context.getApplicationContext();
                    PackageManager packageManager = context3.getPackageManager();
                    // Delegation defaults to true. It stays true when the PackageManager or the
                    // application info is null, when the package is not found, or when the
                    // metadata lacks the key, so only an explicit false in the metadata turns it
                    // off.
                    delegationEnabled = true;
                    ApplicationInfo applicationInfo;
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled in.
                    if (packageManager != null && (applicationInfo = packageManager.getApplicationInfo(context3.getPackageName(), 128)) != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        if (bundle == null || !bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            delegationEnabled = true;
                        } else {
                            delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        }
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    delegationEnabled = true;
                }
                // API 29 and above counts as supported. For example, on API 28 no proxy setup runs
                // and only an already completed null result is created and discarded.
                boolean proxySupported = Build.VERSION.SDK_INT < 29 ? false : true;
                if (proxySupported) {
                    TaskSource taskSource = new TaskSource<>();
                    // The w_2 runnable is run synchronously on the current thread with a fresh
                    // TaskSource.
                    new com.google.firebase.messaging.w_2(context, delegationEnabled, taskSource).run();
                    return;
                }
                TaskResults.completed(null);
            }
            break;
        }
    }
}
