/*
 * Reads a value of type V for the given owner object.
 */
package value;

public interface ValueGetter<T, V> {
	V get(T thisRef);
}
