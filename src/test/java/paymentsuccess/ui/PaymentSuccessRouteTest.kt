/*
 * Checks that PaymentSuccessArgs survive the trip through the success route: the route is built,
 * navigation's Uri.decode runs, then the screen's urlDecode runs, and the JSON reads back to equal
 * args.
 */
package paymentsuccess.ui

import android.net.Uri
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs

/** The args put into the success route come back whole after navigation's decoding and the screen's urlDecode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentSuccessRouteTest {
    @Test
    fun argsWithPercentAndPlusSurviveTheRoute() {
        // The "%" and "+" in the text would be changed by a decode step whose encoding was
        // missing.
        val args = PaymentSuccessArgs("pm_1", "paymentMethodRoute/{argumentPlaceholder}", "50% + more")
        val command = buildPaymentSuccessRoute(args)
        // The route must be opened as single-top.
        assertTrue(command.navOptions!!.shouldLaunchSingleTop())
        val argument = command.route.removePrefix("paymentSuccessRoute/")
        val json = MediaFormats.urlDecode(Uri.decode(argument))
        assertEquals(args, Moshi.Builder().build().adapter(PaymentSuccessArgs::class.java).fromJson(json))
    }
}
