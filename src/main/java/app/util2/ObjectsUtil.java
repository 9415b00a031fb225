/*
 * Null-tolerant equality and varargs hashing, both delegating to java.util.Objects.
 */
package app.util2;

import java.util.Objects;

public final class ObjectsUtil {
  public static boolean equal(Object a, Object b) {
    return Objects.equals(a, b);
  }

  public static int hash(Object... values) {
    return Objects.hash(values);
  }
}
