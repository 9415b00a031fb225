package rental

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the language code of each emitted value.
internal class LanguageMapCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    /**
     * Every emitted value must be an AppPreferencesImpl, or the cast throws ClassCastException.
     */
    override suspend fun emit(value: T) = downstream.emit((value as app.preferences.AppPreferencesImpl).appLanguageCode)
}
