/*
 * Key for a subtype E of element B that keeps a cast function a_6 and a root key b.
 */
package bt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class b_2<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> a_6;
    public final CoroutineContext.Key<?> b;

    public b_2(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        this.a_6 = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        CoroutineContext.Key<?> key = baseKey;
        // Nested keys collapse to the root: when baseKey is itself a b_2, its stored b is taken,
        // so b never holds a b_2. For example, a key built on a b_2 whose root is K also stores K.
        if (baseKey instanceof b_2) {
            key = ((b_2) baseKey).b;
        }
        this.b = key;
    }
}
