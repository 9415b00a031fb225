/*
 * Holds a fixed state object and three function values in final public fields, and returns each of
 * them unchanged through the CoroutineSpec getters.
 */
package app.coroutine;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CoroutineSpecImpl<Q> implements CoroutineSpec<Q> {
    public final Object state;
    public final Function3<Object, Continuation<?>, Object, Unit> resumeFn;
    public final Function3<Object, Object, Object, Object> transform;
    public final Function3<Continuation<?>, Object, Object, Function1<Throwable, Unit>> cancelFn;

    /**
     * The raw Function3 parameters go into parameterized fields without a type check, so a
     * function of the wrong shape is not caught here; it fails only where its arguments or result
     * are used.
     */
    public CoroutineSpecImpl(Object state, Function3 resumeFn, Function3 transform, Function3 cancelFn) {
        this.state = state;
        this.resumeFn = resumeFn;
        this.transform = transform;
        // The cast to the parameterized type is unchecked.
        this.cancelFn = (Function3<Continuation<?>, Object, Object, Function1<Throwable, Unit>>) (Function3) cancelFn;
    }

    @Override
    public final Function3<Object, Continuation<?>, Object, Unit> getResumeFn() {
        return this.resumeFn;
    }

    @Override
    public final Object getState() {
        return this.state;
    }

    @Override
    public final Function3<Continuation<?>, Object, Object, Function1<Throwable, Unit>> getCancelFn() {
        return this.cancelFn;
    }

    @Override
    public final Function3<Object, Object, Object, Object> getTransform() {
        return this.transform;
    }
}
