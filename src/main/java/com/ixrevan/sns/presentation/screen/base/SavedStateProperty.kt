/*
 * Backs a delegated property with a SavedStateHandle entry under a fixed key.
 */
package com.ixrevan.sns.presentation.screen.base

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KProperty

internal class SavedStateProperty<T>(
    private val savedStateHandle: SavedStateHandle,
    private val key: String,
    private val defaultValue: T? = null
) {
    /**
     * A missing key and a stored null both return defaultValue.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? =
        savedStateHandle.get<T>(key) ?: defaultValue

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) =
        savedStateHandle.set(key, value)
}
