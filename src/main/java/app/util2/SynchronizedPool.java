/*
 * Wraps androidx SimplePool with a maximum of 12 pooled instances. Every acquire and release runs
 * inside one shared lock object, so concurrent callers take turns on the underlying pool.
 */
package app.util2;

import androidx.core.util.Pools.SimplePool;

public final class SynchronizedPool<T> extends SimplePool<T> {
  public final Object lock = new Object();

  @Override
  public final boolean release(T instance) {
    boolean z;
    synchronized (lock) {
      z = super.release(instance);
    }
    return z;
  }

  @Override
  public final T acquire() {
    T t;
    synchronized (lock) {
      t = (T) super.acquire();
    }
    return t;
  }

  public SynchronizedPool() {
    super(12);
  }
}
