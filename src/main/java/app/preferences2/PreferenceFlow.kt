/*
 * Turns a flow of raw stored preferences into a flow of typed app preferences by passing each
 * value through the repository's mapping as it flows past.
 */
package app.preferences2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlow<AP : AppPreferences>(
    val upstream: Flow<Preferences>,
    val repository: PreferencesRepository<AP>
) : Flow<AP> {
    override suspend fun collect(collector: FlowCollector<AP>) {
        upstream.collect(
            PreferenceFlowCollector<AP>(collector, repository)
        )
    }

    class PreferenceFlowCollector<AP : AppPreferences>(
        val collector: FlowCollector<AP>,
        val repository: PreferencesRepository<AP>,
    ) : FlowCollector<Preferences> {
        /**
         * This runs once for each upstream value, so each Preferences snapshot gives exactly one
         * mapped value, emitted in the same coroutine.
         */
        override suspend fun emit(value: Preferences) {
            collector.emit(repository.mapPreferences(value))
        }

    }
}
