package bt;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class g_2 implements f_2, Serializable {
    
    public static final g_2 a = new g_2();
    private static final long serialVersionUID = 0;

    /**
     * Deserialization returns the singleton a, so identity checks still hold.
     */
    private final Object readResolve() {
        return a;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super f_2.b_2, ? extends R> operation) {
        return initial;
    }

    @Override
    public final <E extends f_2.b_2> E get(f_2.c_2<E> key) {
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final f_2 minusKey(f_2.c_2<?> key) {
        return this;
    }

    @Override
    public final f_2 plus(f_2 context) {
        // The empty context is the identity for plus: the other context comes back unchanged.
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
