/*
 * Declares a callback that can be resumed with a handle, fed dispatched values, completed with a
 * result, and asked for its coroutine context.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DisposableHandle;

public interface Continuation<R> {
  void resume(DisposableHandle value);
  boolean dispatch(Object i, Object x);
  void complete(Object result);
  CoroutineContext getContext();
}
