package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences2.PreferencesRepository
import app.chat.launch.IntercomLanguageAction
import app.intercom.IntercomLauncher
import androidx.datastore.core.DataStore
import home.MapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RiderAppPreferencesRepository : PreferencesRepository<AppPreferencesImpl>() {

    /**
     * The stored code is written first and Intercom is told only after. If the write throws, no
     * language action is dispatched.
     */
    override suspend fun setAppLanguageCode(languageCode: String) {
        super.setAppLanguageCode(languageCode)
        IntercomLauncher.dispatch(IntercomLanguageAction(languageCode))
    }

    /** The preferences as they change; the home and map view models subscribe to it. */
    fun observePreferences(): Flow<AppPreferencesImpl> = preferences

    /** The same flow, as the language dialog names it. */
    fun preferencesFlow(): Flow<AppPreferencesImpl> = preferences

    /** The same flow, as the location frame and the fleet picker read it. */
    val dataFlow: Flow<AppPreferencesImpl> get() = preferences

    /** The app's language as it changes, as the registration's terms and policy links read it. */
    fun observeLanguage(): Flow<language.AppLanguage> = flow { preferences.collect { emit(language.AppLanguage(it.languageCode)) } }

    /** The screen a deep link asked for ("" when none is waiting). */
    fun deepLinkFlow(): Flow<String> = flow { preferences.collect(MapCollector<AppPreferencesImpl>(this)) }

    /** The store the preferences are written to. */
    fun getSession(): DataStore<Preferences> = dataStore

    /** The preferences, as the sharing map's zones load (ZonesLoader) reads them. */
    val properties: Flow<AppPreferencesImpl> get() = preferences

    /**
     * Stores the fleet the rider belongs to now.
     */
    suspend fun saveUserFleetId(fleetId: Int) {
        dataStore.edit(SaveUserFleetIdAction(fleetId, null) as suspend (MutablePreferences) -> Unit)
    }

    /** Stores that the rider went to rate the app, so the rating stops asking. */
    suspend fun userRatedUs() {
        dataStore.edit(UserRatedUsAction(null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * These strings are the stored key names. Renaming one orphans the saved value, since reads
     * then find nothing and fall back to defaults. Keep the mixed naming styles as they are.
     */
    object PreferenceKeys {
        @JvmField val neverAskAgainCameraPermissionKey = booleanPreferencesKey("NEVER_ASK_AGAIN_CAMERA_PERMISSION")
        @JvmField val userRatedUsKey = booleanPreferencesKey("USER_RATED_US")
        @JvmField val vehicleIdFromDeepLinkKey = stringPreferencesKey("vehicleIdFromDeepLink")
        @JvmField val userFleetIdKey = intPreferencesKey("USER_FLEET_ID")
        @JvmField val zoneUpdateTimestampKey = longPreferencesKey("zoneUpdateTimestamp")
        @JvmField val zoneLanguageCodeKey = stringPreferencesKey("zoneLanguageCode")
        @JvmField val loyaltyJoinIdForLevelFinishedDialogKey = intPreferencesKey("loyaltyJoinIdForLevelFinishedDialog")
        @JvmField val deepLinkScreenKey = stringPreferencesKey("deepLinkScreen")
        @JvmField val subscriptionsDefaultAreaIdKey = intPreferencesKey("subscriptionsDefaultAreaId")
    }

    /**
     * Runs for each preferences snapshot. A missing fleet or area id reads as 0, and missing text
     * reads as an empty string. Localization update, UTC calibration and loyalty join id stay null
     * when absent.
     */
    override fun mapPreferences(prefs: Preferences) = AppPreferencesImpl(
        accessToken = prefs[PreferencesRepository.PreferenceKeys.accessToken] ?: "",
        accessTokenLastUpdateTimestamp = prefs[PreferencesRepository.PreferenceKeys.accessTokenLastUpdate] ?: 0L,
        neverAskAgainLocationPermission = prefs[PreferencesRepository.PreferenceKeys.neverAskAgainLocation] ?: false,
        appLanguageCode = prefs[PreferencesRepository.PreferenceKeys.appLanguageCode] ?: "",
        localizationLastUpdateTimestamp = prefs[PreferencesRepository.PreferenceKeys.localizationLastUpdate],
        utcTimeCalibrated = prefs[PreferencesRepository.PreferenceKeys.utcTimeCalibrated],
        utcTimeCalibratedElapsedMillisSinceBoot = prefs[PreferencesRepository.PreferenceKeys.utcTimeCalibratedElapsedMillis],
        neverAskAgainPostNotificationPermission = prefs[PreferencesRepository.PreferenceKeys.neverAskAgainPostNotification] ?: false,
        neverAskAgainCameraPermission = prefs[PreferenceKeys.neverAskAgainCameraPermissionKey] ?: false,
        userRatedUs = prefs[PreferenceKeys.userRatedUsKey] ?: false,
        vehicleIdFromDeepLink = prefs[PreferenceKeys.vehicleIdFromDeepLinkKey] ?: "",
        userFleetId = prefs[PreferenceKeys.userFleetIdKey] ?: 0,
        zoneUpdateTimestamp = prefs[PreferenceKeys.zoneUpdateTimestampKey] ?: 0L,
        zoneLanguageCode = prefs[PreferenceKeys.zoneLanguageCodeKey] ?: "",
        loyaltyJoinIdForLevelFinishedDialog = prefs[PreferenceKeys.loyaltyJoinIdForLevelFinishedDialogKey],
        deepLinkScreen = prefs[PreferenceKeys.deepLinkScreenKey]?: "",
        subscriptionsDefaultAreaId = prefs[PreferenceKeys.subscriptionsDefaultAreaIdKey]?: 0
    )

}
