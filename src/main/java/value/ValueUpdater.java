/*
 * Extends ValueGetter with update, given a KProperty and a new value.
 */
package value;

import kotlin.reflect.KProperty;

public interface ValueUpdater<T, V> extends ValueGetter<T, V> {
	void update(KProperty property, V value);
}
