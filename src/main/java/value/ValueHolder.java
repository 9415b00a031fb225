/*
 * Stores a value and returns it from get whatever owner is passed. On update it swaps the value
 * in, then calls onChanged with the old and new values.
 */
package value;

import kotlin.reflect.KProperty;

public abstract class ValueHolder<V> implements ValueUpdater<Object, V> {
	public ValueHolder(V value) {
		this.value = value;
		
	}
	
	public V value;
	
	@Override
	public final void update(KProperty property, V value) {
		final V old = this.value;
		this.value = value;
		onChanged(old, value);
	}
	
	@Override
	public final V get(Object thisRef) {
		return value;
	}
	
	public abstract void onChanged(V oldValue, V newValue);
}
