package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.preferences2.PreferencesRepository

/** Stores the access token and the time of its last update (both cleared by "" and 0). */
class AccessTokenUpdate(
    val lastUpdate: Long,
    val token: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesRepository.PreferenceKeys.accessTokenLastUpdate] = lastUpdate
        preferences[PreferencesRepository.PreferenceKeys.accessToken] = token
    }
}
