package deeplink

import android.app.Application

/**
 * Part of the stand-in for the deep-link service's client: ties the client to the application,
 * whose sessions ([DeepLinkSession]) then report to it.
 */
object LinkSession {
    @JvmStatic
    var client: LinkClient? = null

    @JvmStatic
    fun attach(client: LinkClient?, application: Application) {
        this.client = client
        LinkLog.log("attached to " + application.packageName)
    }
}
