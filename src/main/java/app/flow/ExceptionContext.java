/*
 * A coroutine context that carries a Throwable alongside a wrapped context. fold, get, minusKey
 * and plus all forward to the wrapped context, so the error is not visible through element lookups
 * and can only be read from the field.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {

    public final Throwable error;
    public final CoroutineContext context;

    public ExceptionContext(CoroutineContext coroutineContext, Throwable th2) {
        this.error = th2;
        this.context = coroutineContext;
    }

    @Override
    public final <R> R fold(R r6, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        return this.context.fold(r6, function2);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // The result is the wrapped context's own value, not an ExceptionContext, so the error
        // field does not carry over into it. The same holds for plus.
        return this.context.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }
}
