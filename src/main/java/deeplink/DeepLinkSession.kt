package deeplink

import android.app.Activity
import android.net.Uri
import org.json.JSONObject

/**
 * Part of the stand-in for the deep-link service's client: a session opened for an activity. Its
 * link parameters are the query parameters of the link (the given uri, else the activity's intent
 * data), with the link itself under "~referring_link"; the service's servers are not asked.
 */
object DeepLinkSession {
    fun interface InitListener {
        fun onInitFinished(params: JSONObject?, error: String?)
    }

    class SessionBuilder(val activity: Activity) {
        var callback: InitListener? = null
        var uri: Uri? = null
        /** True when the session is opened again for the same activity, for a new intent. */
        var reInit = false

        fun init() {
            val client = LinkSession.client
            if (client == null) {
                callback?.onInitFinished(null, "The deep-link client is not attached")
                return
            }
            val link = uri ?: activity.intent?.data
            val params = JSONObject()
            if (link != null) {
                params.put("~referring_link", link.toString())
                if (link.isHierarchical) {
                    for (name in link.queryParameterNames) params.put(name, link.getQueryParameter(name))
                }
            }
            LinkLog.log((if (reInit) "session re-opened: " else "session opened: ") + params)
            client.latestParams = params
            callback?.onInitFinished(params, null)
        }
    }
}
