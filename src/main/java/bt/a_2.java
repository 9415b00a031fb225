/*
 * Base for a single coroutine context element identified by the key given at construction. fold
 * applies the operation once, to the initial value and this element. get, minusKey and plus use
 * the standard Element and CoroutineContext defaults, so a lookup by getKey finds this element.
 */
package bt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class a_2 implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public a_2(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> elementKey) {
        return CoroutineContext.Element.DefaultImpls.get(this, elementKey);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> elementKey) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, elementKey);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }
}
