/*
 * Registers a rider on the backend rule's server and builds the key service from that rider's
 * Retrofit client. It then checks that CoroutineLauncher gives the SDK's
 * EphemeralKeyUpdateListener the fetched key JSON. Because the answer arrives through coroutine
 * dispatchers, the test polls the main looper until the listener has recorded something.
 */
package app.launcher2

import android.os.Looper
import com.stripe.android.EphemeralKeyUpdateListener
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.registerRider

/** The card payment's customer key: the app's provider fetches it for the rider and hands the SDK's listener the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoroutineLauncherTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun theRidersKeyReachesTheListener() {
        val rider = registerRider(backend.url, backend.root, "+15550195", "dev-k1", "kai@riders.example", "Kai Lund")
        // Built as the app component builds it (cases 34 to 36).
        val source = ScopeHolder(rider.retrofit.create(StripeKeyService::class.java)).apply { context = Dispatchers.IO }
        val answers = mutableListOf<String>()
        CoroutineLauncher(source, Dispatchers.Default).createEphemeralKey("2020-08-27", object : EphemeralKeyUpdateListener {
            override fun onKeyUpdate(stripeResponseJson: String) {
                answers += stripeResponseJson
            }

            override fun onKeyUpdateFailure(responseCode: Int, message: String) {
                answers += "failure"
            }
        })
        // Polls at most 100 times, 50 ms apart, which is about five seconds. Each pass idles the
        // main looper so that work posted to it runs, and the loop stops at the first recorded
        // answer.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answers.isNotEmpty()) break
            Thread.sleep(50)
        }
        // single() fails if nothing arrived or more than one answer did. A failure callback
        // records "failure", which JSONObject cannot parse, so that case also fails here.
        val key = JSONObject(answers.single())
        assertEquals("2020-08-27", key.getString("api_version"))
        assertTrue(key.getString("secret").startsWith("ek_"))
    }
}
