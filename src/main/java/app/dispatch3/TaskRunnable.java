/*
 * Runnable that holds three untyped arguments and an int kind, and on run casts the arguments and
 * takes the branch that kind selects. Kinds 0 to 10 each have a branch. Any other value, negative
 * or above 10, takes the default branch, which reports a Throwable through an onFailure callback.
 * The object keeps no other state, so each caller must pair a kind with the argument types its
 * branch casts to.
 */
package app.dispatch3;

import app.player.k1_2;

import app.dispatch2.RequestListener;
import app.dispatch4.DispatchCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;

import com.ixrevan.sns.core.domain.camera.CameraX;

import io.intercom.android.sdk.overlay.OverlayPresenter;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import we.Task;

import app.retrofit.coroutines.d_2;
import zu.g_2$b_2$a;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments arrive as first, second, third and then kind; each branch decides what the three
     * objects must be.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A triple whose types do not match the chosen kind fails with ClassCastException when run
        // executes, not at construction.
        switch (this.kind) {
            case 0:
                SheetHolder sheetHolder = (SheetHolder) this.first;
                androidx.camera.core.p_2 request = (androidx.camera.core.p_2) this.second;
                RequestListener listener = (RequestListener) this.third;
                // The held request gets d() before it is replaced, so sheetHolder keeps only the
                // newest one. On the first run previous is null and the call is skipped.
                androidx.camera.core.p_2 previous = sheetHolder.currentRequest;
                if (previous != null) {
                    previous.d();
                }
                // Both fields are set before attachRequest runs.
                sheetHolder.currentRequest = request;
                sheetHolder.requestListener = listener;
                sheetHolder.attachRequest(request, listener);
                return;
            case 1:
                throw null;
            case 2:
                String id = (String) this.first;
                Context context = (Context) this.second;
                String key = (String) this.third;
                JSONObject gateKeepers = m9.u_2.a();
                // An empty JSON object skips the store and the timestamp, but e() and the flag
                // reset below still run on both paths.
                if (gateKeepers.length() != 0) {
                    m9.u_2.d(id, gateKeepers);
                    // Mode 0 is a private preferences file, and apply() writes in the background;
                    // the object is stored as its JSON string under key.
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(key, gateKeepers.toString()).apply();
                    m9.u_2.e = System.currentTimeMillis();
                }
                m9.u_2.e();
                m9.u_2.b.set(false);
                return;
            case 3:
                w9.y_2 handler = (w9.y_2) this.first;
                w9.q_2.d_2 pending = (w9.q_2.d_2) this.second;
                Bundle bundle = (Bundle) this.third;
                try {
                    // h runs before o. If h throws either caught type, o is skipped and the error
                    // goes to m instead.
                    handler.h(bundle, pending);
                    handler.o(bundle, pending);
                    return;
                } catch (x8.v_2 e) {
                    x8.q_2 error = e.b;
                    // Passes the error's d, its a() result and b converted to a string.
                    handler.m(pending, error.d, error.a(), String.valueOf(error.b));
                    return;
                } catch (x8.n_2 e) {
                    handler.m(pending, null, e.getMessage(), null);
                    return;
                }
            case 4:
                k1_2.a_2 loadListener = (k1_2.a_2) this.first;
                // The Pair carries an Integer first and a cc.w_2.b_2 second, which are unpacked
                // for T.
                loadListener.this$0.h.T((Integer) ((Pair) this.second).first, (cc.w_2.b_2) ((Pair) this.second).second, (cc.t_2) this.third);
                return;
            case 5:
                k1_2.a_2 errorListener = (k1_2.a_2) this.first;
                errorListener.this$0.h.M((Integer) ((Pair) this.second).first, (cc.w_2.b_2) ((Pair) this.second).second, (Exception) this.third);
                return;
            case 6:
                oh.h_2 delegate = (oh.h_2) this.first;
                // The Runnable and the third argument are wrapped together in oh.a_2 and run on
                // delegate.a.
                delegate.a.execute(new oh.a_2((Runnable) this.second, (oh.i_2.b_2) this.third));
                return;
            case 7:
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                we.i_2 completion = (we.i_2) this.third;
                ExecutorService executorService = th.l0_2.a;
                // An exception thrown by call(), by a result that is not a Task, or by g is passed
                // to completion.a rather than escaping run.
                try {
                    ((Task) callable.call()).g(executor, new DispatchCallback(20, completion));
                    return;
                } catch (Exception e) {
                    completion.a(e);
                    return;
                }
            case 8:
                com.google.firebase.messaging.l_2.b((com.google.firebase.messaging.l_2) this.first, (Intent) this.second, (we.i_2) this.third);
                return;
            case 9:
                CameraX.e((vg.a_2) this.first, (CameraX) this.second, (androidx.lifecycle.e0_2) this.third);
                return;
            case 10:
                OverlayPresenter.c((OverlayPresenter) this.first, (ViewGroup) this.second, (Integer) this.third);
                return;
            default:
                // Reached for every kind outside 0 to 10; second must be a d_2.
                g_2$b_2$a wrapper = (g_2$b_2$a) this.first;
                ((d_2) this.second).onFailure(wrapper.this$0, (Throwable) this.third);
                return;
        }
    }
}
