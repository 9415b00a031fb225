package app.state

import kotlin.reflect.KProperty

/** `var x by SavedStateStoreFactory.create(handle) { mutableStateOf(..) }`: the state kept under the property's name. */
operator fun <T> SavedStateStore<T>.provideDelegate(thisRef: Any?, property: KProperty<*>): StateProperty<T> =
    getOrCreateState(property)

@Suppress("UNCHECKED_CAST")
operator fun <T> StateProperty<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get(thisRef) as T

operator fun <T> StateProperty<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) = update(property, value)
