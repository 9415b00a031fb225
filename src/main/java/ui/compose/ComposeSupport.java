/*
 * Compose and coroutine helpers. One maps an index to a fixed content description. One returns a
 * resource handler remembered from the current Context and theme. One resumes a continuation with
 * a DispatchedTask's outcome. In both Composer methods, each e(...) call on entry is matched by a
 * J() call before returning, and every path keeps that pairing.
 */
package ui.compose;

import android.content.Context;

import androidx.compose.ui.platform.x0_2;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;

import d1.a2_2;
import d1.b2_2;
import d1.c2_2;
import d1.d_2;
import d1.z1_2;

import k2.f_2;

import s8.b1_2;
import s8.g_2;
import s8.n0_2;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;

import z1.Composer;
import z1.a0_2;
import z1.a0_2$b;

public final class ComposeSupport {

    /**
     * Shared mutable statics: platform starts as a g_2 instance and fallbackHandler starts null.
     */
    public static b1_2 platform = new g_2();
    public static n0_2 fallbackHandler;

    public static final String getContentDescription(int index, Composer composer) {
        String contentDescription;
        composer.e(-583683852);
        a0_2$b marker = a0_2.a_6;
        // Indexes 0 to 3 each pick a fixed English string; any other index, including a negative
        // one, gives the empty string. For example, index 2 gives "Close sheet".
        boolean isNavigationMenu = index == 0;
        boolean isCloseDrawer = index == 1;
        boolean isCloseSheet = index == 2;
        boolean isError = index == 3;
        if (isNavigationMenu) {
            contentDescription = "Navigation menu";
        } else if (isCloseDrawer) {
            contentDescription = "Close drawer";
        } else if (isCloseSheet) {
            contentDescription = "Close sheet";
        } else if (isError) {
            contentDescription = "Error";
        } else {
            contentDescription = "";
        }
        // Pairs with the e(...) call at entry; all four string cases and the empty fallback pass
        // through this call.
        composer.J();
        return contentDescription;
    }

    public static c2_2 rememberLocalResourceHandler(Composer composer) {
        composer.e(1809802212);
        a0_2$b marker = a0_2.a_6;
        f_2 alignment = d_2.a_6;
        c2_2 resourceHandler;

        composer.e(-81138291);
        Context context = (Context) composer.x(x0_2.b_5);
        a2_2 theme = (a2_2) composer.x(b2_2.a_6);
        // With no theme, the shared z1_2.a handler is returned without touching the remembered
        // slot or opening the inner e(...) group.
        if (theme != null) {
            composer.e(511388516);
            // Bitwise | evaluates L for both arguments, so context and theme are each checked on
            // every pass instead of stopping at the first change.
            boolean changed = composer.L(context) | composer.L(theme);
            Object remembered = composer.f();
            // A new d1.b_2 is built and stored only when context or theme changed or f() returns
            // Composer.a_2.a; otherwise the stored instance is reused.
            if (changed || remembered == Composer.a_2.a) {
                remembered = new d1.b_2(context, theme);
                composer.E(remembered);
            }

            composer.J();
            c2_2 handler = (c2_2) remembered;
            resourceHandler = handler;
        } else {
            resourceHandler = z1_2.a;
        }
        // These two J() calls match the two e(...) calls made on entry, closing the later one
        // first.
        composer.J();
        composer.J();
        return resourceHandler;
    }

    /**
     * Resumes with a Result.Failure wrapping the throwable when getExceptionalResult finds one, otherwise with getSuccessfulResult's
     * value. When undispatched is set, the continuation must be a DispatchedContinuation.
     */
    public static final void resumeWithResult(DispatchedTask outcome, kotlin.coroutines.Continuation continuation, boolean undispatched) {
        // The state is taken once, and that same value feeds both the exceptional lookup and the
        // successful lookup.
        Object state = outcome.takeState$kotlinx_coroutines_core();
        Throwable th = outcome.getExceptionalResult$kotlinx_coroutines_core(state);
        // For example, a state that yields a throwable becomes Result.Failure(th), which
        // resumeWith delivers as a failure; any other state is passed on as the success value.
        Object obj = th != null ? new Result.Failure(th) : outcome.getSuccessfulResult$kotlinx_coroutines_core(state);
        if (undispatched) {
            // The cast throws ClassCastException if undispatched is set with any other
            // continuation type.
            DispatchedContinuation completionHandler = (DispatchedContinuation) continuation;

            kotlin.coroutines.Continuation delegate = completionHandler.continuation;
            kotlin.coroutines.CoroutineContext context = delegate.getContext();
            Object oldState = ThreadContextKt.updateThreadContext(context, completionHandler.countOrElement);
            // When updateThreadContext returns NO_THREAD_ELEMENTS, no updateUndispatchedCompletion lookup happens and the restore below always
            // runs.
            UndispatchedCoroutine coroutine = oldState != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldState) : null;
            try {
                completionHandler.continuation.resumeWith(obj);
                Unit completed = Unit.INSTANCE;
            } finally {
                // The state saved by updateThreadContext is put back even if resumeWith throws, unless a
                // non-null coroutine reports clearThreadContext() false.
                if (coroutine == null || coroutine.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldState);
                }
            }
        } else {
            // Dispatched path: resumes with the same outcome object, with no thread-context update
            // or restore.
            continuation.resumeWith(obj);
        }
    }
}
