/*
 * Casts each incoming value to AppPreferencesImpl and emits its deepLinkScreen downstream; a value
 * of any other type throws ClassCastException.
 */
package home

import kotlinx.coroutines.flow.FlowCollector
import app.preferences.AppPreferencesImpl

class MapCollector<T>(private val downstream: FlowCollector<String>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as AppPreferencesImpl
        downstream.emit(value.deepLinkScreen)
    }
}
