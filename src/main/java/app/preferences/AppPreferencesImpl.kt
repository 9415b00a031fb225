package app.preferences

import app.preferences2.AppPreferences

/**
 * Immutable snapshot built by mapPreferences. Absent non-null fields arrive as empty strings, 0,
 * 0L or false. Only the nullable fields keep null to mean the key was never written.
 */
data class AppPreferencesImpl(
    val accessToken: String,
    val accessTokenLastUpdateTimestamp: Long,
    val neverAskAgainLocationPermission: Boolean,
    val appLanguageCode: String,
    val localizationLastUpdateTimestamp: String?,
    val utcTimeCalibrated: Long?,
    val utcTimeCalibratedElapsedMillisSinceBoot: Long?,
    val neverAskAgainPostNotificationPermission: Boolean,
    val neverAskAgainCameraPermission: Boolean,
    val userRatedUs: Boolean,
    val vehicleIdFromDeepLink: String,
    val userFleetId: Int,
    val zoneUpdateTimestamp: Long,
    val zoneLanguageCode: String,
    val loyaltyJoinIdForLevelFinishedDialog: Int?,
    val deepLinkScreen: String,
    val subscriptionsDefaultAreaId: Int
) : AppPreferences{

    override fun getLanguageCode(): String = appLanguageCode

    /** The app's language code, as the language dialog names it. */
    val appLanguageKey: String get() = appLanguageCode

    /** The fleet the rider picked, as the side menu names it. */
    val fleetId: Int get() = userFleetId

    /** The stored zones' update time, as the sharing map's zones load (ZonesLoader) names it. */
    val zonesSetting: Long get() = zoneUpdateTimestamp
    override fun getRefreshToken(): String? = accessToken
    override fun getAccessTokenTimestamp(): Long? = utcTimeCalibrated
    override fun getLastLocalizationUpdate(): String = localizationLastUpdateTimestamp ?: ""
    override fun getUtcCalibrationTimestamp(): Long? = utcTimeCalibratedElapsedMillisSinceBoot
    override fun isNeverAskAgainLocation(): Boolean = neverAskAgainLocationPermission
}
