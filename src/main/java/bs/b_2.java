/*
 * Generic supplier whose y returns a value of type T.
 */
package bs;

public interface b_2<T> {
    T y();
}
