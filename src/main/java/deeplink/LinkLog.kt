package deeplink

import android.util.Log

/**
 * Part of the stand-in for the deep-link service's client (its SDK is not rebuilt here): its log,
 * written to the device log only once enabled.
 */
object LinkLog {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun log(message: String) {
        if (enabled) Log.i("BranchSDK", message)
    }
}
