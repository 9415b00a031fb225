package testsupport

import org.junit.rules.ExternalResource
import stubserver.RiderServer

/**
 * The stand-in backend for a test class that starts the app itself (its RiderApplication): a class rule,
 * so that the app's settings rider.api.url and rider.payments.url point at it before the application is made.
 */
class StandInBackend : ExternalResource() {
    val server = RiderServer()
    lateinit var url: String

    override fun before() {
        url = server.start()
        System.setProperty("rider.api.url", url)
        System.setProperty("rider.payments.url", url)
    }

    override fun after() = server.stop()
}
