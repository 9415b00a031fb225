package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences2.PreferencesRepository
import app.chat.launch.IntercomLanguageAction
import app.intercom.IntercomLauncher

class RiderAppPreferencesRepository : PreferencesRepository<AppPreferencesImpl>() {

    /**
     * The stored code is written first and Intercom is told only after. If the write throws, no
     * language action is dispatched.
     */
    override suspend fun setAppLanguageCode(languageCode: String) {
        super.setAppLanguageCode(languageCode)
        IntercomLauncher.dispatch(IntercomLanguageAction(languageCode))
    }

    /**
     * These strings are the stored key names. Renaming one orphans the saved value, since reads
     * then find nothing and fall back to defaults. Keep the mixed naming styles as they are.
     */
    object PreferenceKeys {
        val neverAskAgainCameraPermissionKey = Preferences.Key<Boolean>("NEVER_ASK_AGAIN_CAMERA_PERMISSION")
        val userRatedUsKey = Preferences.Key<Boolean>("USER_RATED_US")
        val vehicleIdFromDeepLinkKey = Preferences.Key<String>("vehicleIdFromDeepLink")
        val userFleetIdKey = Preferences.Key<Int>("USER_FLEET_ID")
        val zoneUpdateTimestampKey = Preferences.Key<Long>("zoneUpdateTimestamp")
        val zoneLanguageCodeKey = Preferences.Key<String>("zoneLanguageCode")
        val loyaltyJoinIdForLevelFinishedDialogKey = Preferences.Key<Int>("loyaltyJoinIdForLevelFinishedDialog")
        val deepLinkScreenKey = Preferences.Key<String>("deepLinkScreen")
        val subscriptionsDefaultAreaIdKey = Preferences.Key<Int>("subscriptionsDefaultAreaId")
    }

    /**
     * Runs for each preferences snapshot. A missing fleet or area id reads as 0, and missing text
     * reads as an empty string. Localization update, UTC calibration and loyalty join id stay null
     * when absent.
     */
    override fun mapPreferences(prefs: Preferences) = AppPreferencesImpl(
        accessToken = prefs[PreferencesRepository.CommonKeys.accessToken] ?: "",
        accessTokenLastUpdateTimestamp = prefs[PreferencesRepository.CommonKeys.accessTokenLastUpdate] ?: 0L,
        neverAskAgainLocationPermission = prefs[PreferencesRepository.CommonKeys.neverAskAgainLocation] ?: false,
        appLanguageCode = prefs[PreferencesRepository.CommonKeys.appLanguageCode] ?: "",
        localizationLastUpdateTimestamp = prefs[PreferencesRepository.CommonKeys.localizationLastUpdate],
        utcTimeCalibrated = prefs[PreferencesRepository.CommonKeys.utcTimeCalibrated],
        utcTimeCalibratedElapsedMillisSinceBoot = prefs[PreferencesRepository.CommonKeys.utcTimeCalibratedElapsedMillis],
        neverAskAgainPostNotificationPermission = prefs[PreferencesRepository.CommonKeys.neverAskAgainPostNotification] ?: false,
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
