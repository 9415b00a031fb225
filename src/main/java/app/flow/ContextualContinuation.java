/*
 * Wraps a continuation so that it reports a different coroutine context while still resuming the
 * original. Each resumeWith result goes straight to the delegate. For stack-frame walking, the
 * delegate is exposed as the caller frame when it is one itself, and this wrapper reports no stack
 * trace element of its own.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContextualContinuation<T> implements Continuation<T>, CoroutineStackFrame {
    public final Continuation<T> delegate;
    public final CoroutineContext context;

    public ContextualContinuation(Continuation<? super T> continuation, CoroutineContext coroutineContext) {
        this.delegate = (Continuation<T>) continuation;
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // When the delegate is not a CoroutineStackFrame, null is returned and the frame chain
        // ends here.
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
