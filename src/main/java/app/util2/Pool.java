/*
 * Object pool contract: release hands an instance back and reports whether it was accepted;
 * acquire takes one out.
 */
package app.util2;

public interface Pool<T> {
  boolean release(T obj);

  T acquire();
}
