/*
 * Continuation wrapper that hands a result to its caller at most once and throws on a second
 * resume. result starts UNDECIDED, and a and resumeWith race on it through the updater b. A value
 * stored first is returned directly by a. If a wins instead, it marks COROUTINE_SUSPENDED, and a
 * later resumeWith switches the state to RESUMED and forwards the result to the wrapped
 * continuation.
 */
package bt;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class h_2<T> implements Continuation<T>, kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    public final Continuation<T> a;
    private volatile Object result;

    public h_2(CoroutineSingletons initialResult, Continuation delegate) {
        this.a = delegate;
        this.result = initialResult;
    }

    public h_2(Continuation<? super T> delegate) {
        this(CoroutineSingletons.UNDECIDED, delegate);
    }
    
    public final Object a() {
        Object obj = this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (obj == coroutineSingletons) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = b;
            while (true) {
                // The loop retries the CAS and stops once the CAS succeeds or a concurrent
                // resumeWith has replaced UNDECIDED, after which result is read again.
                if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, obj2)) {
                    return obj2;
                } else if (atomicReferenceFieldUpdater.get(this) != coroutineSingletons) {
                    break;
                }
            }
            obj = this.result;
        }
        // RESUMED means the value already went to the wrapped continuation, so the caller still
        // sees suspension.
        if (obj == CoroutineSingletons.RESUMED) {
            return obj2;
        }
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
        return obj;
    }
    
    @Override
    public final void resumeWith(Object result) {
        while (true) {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (current == undecided) {
                // A resume before a is called stores the value for a to return, and the wrapped
                // continuation is not called.
                if (b.compareAndSet(this, undecided, result)) {
                    return;
                }
            } else if (current != CoroutineSingletons.COROUTINE_SUSPENDED) {
                // A second resume finds a stored value or RESUMED here and fails.
                throw new IllegalStateException("Already resumed");
            } else if (b.compareAndSet(this, CoroutineSingletons.COROUTINE_SUSPENDED, CoroutineSingletons.RESUMED)) {
                this.a.resumeWith(result);
                return;
            }
        }
    }

    @Override
    public final kotlin.coroutines.jvm.internal.CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.a;

        return continuation instanceof kotlin.coroutines.jvm.internal.CoroutineStackFrame ? (kotlin.coroutines.jvm.internal.CoroutineStackFrame) continuation : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.a.getContext();
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.a;
    }

    // Rethrows any throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
    
    public static final AtomicReferenceFieldUpdater b = AtomicReferenceFieldUpdater.newUpdater(h_2.class, Object.class, "result");
}
