package testsupport

import io.branch.referral.Branch
import java.util.concurrent.ConcurrentHashMap
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import stubserver.LinkServer
import stubserver.RiderServer

/** The running stand-ins by their URL, so that a test signing a rider up on one learns the SMS code it sent. */
private val running = ConcurrentHashMap<String, RiderServer>()

/** The code that the stand-in at [url] sent to [phone] (it logs it instead of sending an SMS), as a tester reads it. */
fun smsCode(url: String, phone: String): String = running[url]!!.smsCode(phone)!!

/**
 * The stand-in backend for a test class that starts the app itself (its RiderApplication): a class rule,
 * so that the app's settings rider.api.url and rider.payments.url point at it before the application is made,
 * sns.api.url at its verification SDK's server, and branch.api.url at the deep-link service's stand-in.
 */
class StandInBackend : ExternalResource() {
    val server = RiderServer()
    val links = LinkServer()
    lateinit var url: String

    override fun before() {
        url = server.start()
        running[url] = server
        System.setProperty("rider.api.url", url)
        System.setProperty("rider.payments.url", url)
        System.setProperty("sns.api.url", server.idvUrl())
        System.setProperty("branch.api.url", links.start())
        // A device starts an app in a new process; this JVM keeps the deep-link SDK's client of an earlier test's app,
        // which the new app's activities don't report to (its session would never close). The app's start makes anew.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
    }

    override fun after() {
        running.remove(url)
        server.stop()
        links.stop()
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
