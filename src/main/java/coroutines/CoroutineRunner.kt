package coroutines

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.preferences.RiderAppPreferencesRepository.PreferenceKeys

/**
 * Edits the app's preferences in one DataStore transaction, by the names AppPreferencesImpl reads them under
 * (the sharing map's vehicles refresh drops the stored zone state with it).
 */
object CoroutineRunner {
    suspend fun run(dataStore: DataStore<Preferences>, block: (EditablePreferences) -> Unit) {
        dataStore.edit { block(EditablePreferences(it)) }
    }

    class EditablePreferences(private val preferences: MutablePreferences) {
        var zoneUpdateTimestamp: Long
            get() = preferences[PreferenceKeys.zoneUpdateTimestampKey] ?: 0L
            set(value) { preferences[PreferenceKeys.zoneUpdateTimestampKey] = value }

        var zoneLanguageCode: String
            get() = preferences[PreferenceKeys.zoneLanguageCodeKey] ?: ""
            set(value) { preferences[PreferenceKeys.zoneLanguageCodeKey] = value }
    }
}
