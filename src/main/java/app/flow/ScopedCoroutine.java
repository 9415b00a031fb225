/*
 * The scope coroutine that runs the scoped flow's body. It absorbs the cancellation of a child
 * whose cause is a ScopeCancelledException and handles every other child cancellation by
 * cancelling itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ScopedCoroutine<T> extends ScopeCoroutine<T> {
    // A cancelled child of the scoped flow is treated as handled
    @Override
    public final boolean childCancelled(Throwable th2) {
        if (th2 instanceof ScopeCancelledException) {
            return true;
        }
        // Any other cause cancels this coroutine with that same throwable. The returned value
        // tells the child whether its cancellation was handled.
        return cancelImpl$kotlinx_coroutines_core(th2);
    }

    public ScopedCoroutine(Continuation<? super T> continuation, CoroutineContext coroutineContext) {
        super(coroutineContext, continuation);
    }
}
