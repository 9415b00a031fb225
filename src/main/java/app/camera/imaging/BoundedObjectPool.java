package app.camera.imaging;

import androidx.camera.core.j_2;

import java.util.ArrayDeque;

import app.dispatch4.l0_2;

/**
 * A thread-safe bounded queue that drops its oldest item when the size limit is reached; a dropped
 * item is closed as an image when a removal callback is set.
 */
public class BoundedObjectPool<T> {

  public final ArrayDeque<T> items;
  public final int maxSize;
  public final Object lock = new Object();
  public final ObjectOwner<T> owner;

  public BoundedObjectPool(int maxSize, l0_2 owner) {
    this.maxSize = maxSize;
    this.items = new ArrayDeque<>(maxSize);
    this.owner = owner;
  }

  /**
   * Removes from the tail, where the oldest item sits because release adds at the head. An empty
   * pool throws NoSuchElementException.
   */
  public final T acquire() {
    synchronized (lock) {
      return items.removeLast();
    }
  }

  public void release(T object) {
    T bufferToEvict = null;
    synchronized (lock) {
      // With maxSize 3 and three items held, the oldest is evicted before the new one is added, so
      // the size stays at 3.
      if (items.size() >= maxSize) {
        // The lock is already held here. Java monitors are reentrant, so the nested synchronized
        // block does not deadlock.
        bufferToEvict = acquire();
      }
      items.addFirst(object);
    }
    // If an item was evicted and a removal callback is set, close it outside the lock.
    if (owner != null && bufferToEvict != null) {
      ((j_2) bufferToEvict).close();
    }
  }

  public final boolean isEmpty() {
    synchronized (lock) {
      return items.isEmpty();
    }
  }
}
