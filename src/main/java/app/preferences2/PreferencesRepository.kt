/*
 * Wraps a DataStore of preferences and exposes it as a flow of typed values built by a subclass's
 * mapPreferences. Reads go through the lazy preferences flow, which falls back to empty
 * preferences on an IOException. Writes go through dataStore.edit. dataStore must be assigned
 * before preferences is first read or any write runs.
 */
package app.preferences2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import logging.Logger2

abstract class PreferencesRepository<AP : AppPreferences> {

    /**
     * The lazy flow reads dataStore.data on first access, so assigning a different store after
     * that does not affect the preferences flow.
     */
    lateinit var dataStore: DataStore<Preferences>

    /**
     * Maps the stored preferences; an IOException while reading yields empty preferences
     */
    val preferences: Flow<AP> by lazy {
        PreferenceFlow<AP>(
            dataStore.data.catch { exception ->
                if (exception is IOException) {
                    Logger2.error(exception)
                    // Collectors get mapped defaults instead of a failure, and the flow then
                    // completes.
                    emit(emptyPreferences())
                } else {
                    // Any error other than an IOException propagates to the collector.
                    throw exception
                }
            },
            this
        )
    }

    /**
     * These string names are the keys stored on disk, so renaming one orphans the values already
     * saved under the old name.
     */
    object PreferenceKeys {
        @JvmField val neverAskAgainLocation = booleanPreferencesKey("NEVER_ASK_AGAIN_LOCATION_PERMISSION")
        @JvmField val accessToken = stringPreferencesKey("ACCESS_TOKEN")
        @JvmField val accessTokenLastUpdate = longPreferencesKey("ACCESS_TOKEN_LAST_UPDATE_TIMESTAMP")
        @JvmField val appLanguageCode = stringPreferencesKey("APP_LANGUAGE_CODE")
        @JvmField val localizationLastUpdate = stringPreferencesKey("LOCALIZATION_LAST_UPDATE_TIMESTAMP")
        @JvmField val utcTimeCalibrated = longPreferencesKey("utcTimeCalibrated")
        @JvmField val utcTimeCalibratedElapsedMillis =
            longPreferencesKey("utcTimeCalibratedElapsedMillisSinceBoot")

        @JvmField val neverAskAgainPostNotification =
            booleanPreferencesKey("neverAskAgainPostNotificationPermission")
    }

    /**
     * This is called for every snapshot, including the empty one emitted after a read error, so it
     * must cope with absent keys.
     */
    abstract fun mapPreferences(prefs: Preferences): AP

    open suspend fun setAppLanguageCode(languageCode: String) {
        val prefs = preferences.first()
        // For example, if the current code is "en", setting "de" removes the localization
        // timestamp, while setting "en" again keeps it.
        val isUpdatedLanguageCode = languageCode != prefs.languageCode
        dataStore.edit { prefs ->
            if (isUpdatedLanguageCode)
                prefs.remove(PreferenceKeys.localizationLastUpdate)
            prefs[PreferenceKeys.appLanguageCode] = languageCode
        }
    }

    /**
     * Unlike setAppLanguageCode, this never clears the localization timestamp.
     */
    suspend fun saveLanguageCode(languageCode: String) {
        dataStore.edit { it[PreferenceKeys.appLanguageCode] = languageCode }
    }

    /**
     * Stores the update time of the texts last loaded: the next localization request sends it, and
     * the open-app check waits for it.
     */
    suspend fun setLastLocalizationUpdateTimestamp(timestamp: String) {
        dataStore.edit(SetLastLocalizationUpdateContinuation(timestamp, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Stores the token together with the wall-clock time of saving.
     */
    suspend fun saveAccessToken(accessToken: String) {
        dataStore.edit(SaveAccessTokenContinuation(accessToken, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Drops the token and its timestamp; every other key stays.
     */
    suspend fun removeAccessToken() {
        dataStore.edit(RemoveAccessTokenContinuation(null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Only the location never-ask flag is reset, to false; tokens, language and all other keys
     * stay as they are.
     */
    suspend fun clearPreferences() {
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.neverAskAgainLocation] = false
        }
    }

}
