package deeplink

import android.content.Context
import org.json.JSONObject

/**
 * Stand-in for the deep-link service's client (its SDK is not rebuilt here, and its servers can't
 * be reached): one per process, made by the application. It keeps the parameters of the last link
 * a session opened; nothing is sent anywhere.
 */
class LinkClient private constructor(val context: Context, val key: String?) {
    /** The parameters of the last link that a session opened, or null before the first. */
    var latestParams: JSONObject? = null

    companion object {
        @JvmStatic
        var instance: LinkClient? = null

        /** Logged when logging is switched on; empty: the stand-in has nothing to announce. */
        @JvmStatic
        val notice: String = ""

        @JvmStatic
        var deferInitForPluginRuntime = false

        @JvmStatic
        var initDeferred = false

        @JvmStatic
        fun create(context: Context, key: String?): LinkClient {
            LinkLog.log("client created" + if (key == null) " without a key" else "")
            return LinkClient(context.applicationContext, key)
        }
    }
}
