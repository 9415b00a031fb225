package app.data.localization

import android.os.Build
import tormevan.app.data.app.LoadApp

/**
 * Loads the app for the device and the user's location
 * @param deviceId [String]
 * @param longitude [Double]
 * @param latitude [Double]
 */
public suspend inline fun RiderAppRepository.loadAppSuspend(
    deviceId: String,
    longitude: Double,
    latitude: Double,
): LoadApp = this.api.loadApp(
    "6.21".split("-").first(),
    deviceId,
    "ANDROID",
    Build.VERSION.RELEASE,
    longitude,
    latitude
)
