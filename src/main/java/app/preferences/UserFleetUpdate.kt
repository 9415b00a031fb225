/*
 * A DataStore edit that writes the picked fleet id under userFleetIdKey, replacing any earlier
 * value.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/** Stores the fleet the rider picked. */
class UserFleetUpdate(
    val fleetId: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[RiderAppPreferencesRepository.PreferenceKeys.userFleetIdKey] = fleetId
    }
}
