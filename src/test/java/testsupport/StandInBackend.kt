package testsupport

import java.util.concurrent.ConcurrentHashMap
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import stubserver.RiderServer

/** The running stand-ins by their URL, so that a test signing a rider up on one learns the SMS code it sent. */
private val running = ConcurrentHashMap<String, RiderServer>()

/** The code that the stand-in at [url] sent to [phone] (it logs it instead of sending an SMS), as a tester reads it. */
fun smsCode(url: String, phone: String): String = running[url]!!.smsCode(phone)!!

/**
 * The stand-in backend for a test class that starts the app itself (its RiderApplication): a class rule,
 * so that the app's settings rider.api.url and rider.payments.url point at it before the application is made.
 */
class StandInBackend : ExternalResource() {
    val server = RiderServer()
    lateinit var url: String

    override fun before() {
        url = server.start()
        running[url] = server
        System.setProperty("rider.api.url", url)
        System.setProperty("rider.payments.url", url)
    }

    override fun after() {
        running.remove(url)
        server.stop()
    }
}

/**
 * The stand-in backend for each test of a class that builds the app's parts itself on a plain Application (no settings
 * to point at it), with the folder that the test's riders keep their preferences in: the server starts with the test's
 * instance (its fields may use the url) and stops after the test.
 */
class StandInServer : TemporaryFolder() {
    val server = RiderServer()
    val url: String = server.start().also { running[it] = server }

    override fun after() {
        running.remove(url)
        server.stop()
        super.after()
    }
}
