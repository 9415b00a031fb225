/*
 * Read-side contract for stored app settings: language, token data, localization update time, UTC
 * calibration and the location prompt flag.
 */
package app.preferences2;

public interface AppPreferences {
    String getLanguageCode();

    Long getAccessTokenTimestamp();

    String getLastLocalizationUpdate();

    String getRefreshToken();

    Long getUtcCalibrationTimestamp();

    boolean isNeverAskAgainLocation();
}
