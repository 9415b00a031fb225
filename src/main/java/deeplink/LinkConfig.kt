package deeplink

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Part of the stand-in for the deep-link service's client: its settings, read from the
 * manifest's application meta-data ("deeplink.key", "deeplink.logging", "deeplink.deferInit").
 */
object LinkConfig {
    /** The settings last loaded by [loadSetting]. */
    @JvmStatic
    var setting: Bundle? = null

    @JvmStatic
    fun loadSetting(context: Context): Bundle {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData ?: Bundle()
    }

    @JvmStatic
    fun isLoggingEnabled(context: Context): Boolean = loadSetting(context).getBoolean("deeplink.logging", false)

    @JvmStatic
    fun deferInitForPluginRuntime(context: Context): Boolean = loadSetting(context).getBoolean("deeplink.deferInit", false)

    @JvmStatic
    fun readKey(context: Context): String? = loadSetting(context).getString("deeplink.key")
}
