/*
 * Groups an opaque state object with three Kotlin function values, so a caller can read a resume,
 * cancel and transform step as one set.
 */
package app.coroutine;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface CoroutineParams {
    public Function3<Object, Continuation<?>, Object, Unit> getResumeFn();
    public Object getState();
    public Function3<Continuation<?>, Object, Object, Function1<Throwable, Unit>> getCancelFn();
    public Function3<Object, Object, Object, Object> getTransform();
}
