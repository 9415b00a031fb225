package app.coroutine;

import app.coroutines.ContinuationContext;

import dispatchers.ResumeHandle;

public interface Continuation<R> {
  void resume(ResumeHandle value);
  /**
   * Returns a boolean, which DispatchRunnable.run ignores.
   */
  boolean dispatch(Object i, Object x);
  void complete(Object result);
  ContinuationContext getContext();
}
