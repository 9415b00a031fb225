package bt;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import ws.j_2;

/**
 * Wraps a continuation so it is resumed at most once, whether the result arrives before or after
 * a() asks for it.
 */
public final class h_2<T> implements d_2<T>, kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    public final d_2<T> a;
    private volatile Object result;

    public h_2(ct.a_2 initialResult, d_2 delegate) {
        this.a = delegate;
        this.result = initialResult;
    }

    public h_2(d_2<? super T> delegate) {
        this(ct.a_2.UNDECIDED, delegate);
    }
    
    /**
     * With no result yet, swaps UNDECIDED for COROUTINE_SUSPENDED and reports suspension; a later
     * resumeWith then forwards the value to a.
     */
    public final Object a() {
        Object obj = this.result;
        ct.a_2 coroutineSingletons = ct.a_2.UNDECIDED;
        Object obj2 = ct.a_2.COROUTINE_SUSPENDED;
        if (obj == coroutineSingletons) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = b;
            while (true) {
                if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, obj2)) {
                    return obj2;
                } else if (atomicReferenceFieldUpdater.get(this) != coroutineSingletons) {
                    break;
                }
            }
            obj = this.result;
        }
        // RESUMED means the value already went to a; suspension is reported so the caller does not
        // return it a second time.
        if (obj == ct.a_2.RESUMED) {
            return obj2;
        }
        // A failure value is rethrown as its own throwable.
        if (obj instanceof j_2.a_2) {
            throw sneakyThrow(((j_2.a_2) obj).a);
        }
        return obj;
    }
    
    @Override
    public final void resumeWith(Object result) {
        while (true) {
            Object current = this.result;
            ct.a_2 undecided = ct.a_2.UNDECIDED;
            if (current == undecided) {
                // The result arrived before a(), so it is stored and a() returns it directly.
                if (b.compareAndSet(this, undecided, result)) {
                    return;
                }
            } else if (current != ct.a_2.COROUTINE_SUSPENDED) {
                // Any other state means a result has already been delivered.
                throw new IllegalStateException("Already resumed");
            } else if (b.compareAndSet(this, ct.a_2.COROUTINE_SUSPENDED, ct.a_2.RESUMED)) {
                this.a.resumeWith(result);
                return;
            }
        }
    }

    @Override
    public final kotlin.coroutines.jvm.internal.CoroutineStackFrame getCallerFrame() {
        d_2<T> continuation = this.a;

        return continuation instanceof kotlin.coroutines.jvm.internal.CoroutineStackFrame ? (kotlin.coroutines.jvm.internal.CoroutineStackFrame) continuation : null;
    }

    @Override
    public final f_2 getContext() {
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
    
    /**
     * Updater on the volatile result field; the name string must match the field name.
     */
    public static final AtomicReferenceFieldUpdater b = AtomicReferenceFieldUpdater.newUpdater(h_2.class, Object.class, "result");
}
