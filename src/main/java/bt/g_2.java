/*
 * Empty coroutine context singleton. It holds no elements, so fold returns the initial value, get
 * returns null, minusKey returns this and plus returns the other context unchanged.
 */
package bt;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class g_2 implements CoroutineContext, Serializable {
    
    public static final g_2 a = new g_2();
    private static final long serialVersionUID = 0;

    /**
     * Deserialization yields the shared instance a, so identity checks against a still hold after
     * a serialization round trip.
     */
    private final Object readResolve() {
        return a;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
