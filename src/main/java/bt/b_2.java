package bt;

import kotlin.jvm.functions.Function1;

public abstract class b_2<B extends f_2.b_2, E extends B> implements f_2.c_2<E> {
    public final Function1<f_2.b_2, E> a_6;
    public final f_2.c_2<?> b;

    public b_2(f_2.c_2<B> baseKey, Function1<? super f_2.b_2, ? extends E> safeCast) {
        this.a_6 = (Function1<f_2.b_2, E>) (Function1) safeCast;
        // When baseKey is itself a b_2, its root key b is stored instead, so nested keys collapse
        // to one root.
        f_2.c_2<?> key = baseKey;
        if (baseKey instanceof b_2) {
            key = ((b_2) baseKey).b;
        }
        this.b = key;
    }
}
