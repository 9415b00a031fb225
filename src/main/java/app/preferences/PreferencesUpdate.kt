package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * The edit that stores the screen a deep link asks for; the home screen writes "" once it has
 * opened it.
 */
class PreferencesUpdate(
    private val deepLinkScreen: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[RiderAppPreferencesRepository.PreferenceKeys.deepLinkScreenKey] = deepLinkScreen
    }
}
