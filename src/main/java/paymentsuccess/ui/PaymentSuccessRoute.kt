/*
 * Builds the single-top navigation command for the payment-success destination. It serialises the
 * arguments to JSON with Moshi and places the encoded text in the route's only path segment.
 */
package paymentsuccess.ui

import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs

/**
 * A new Moshi instance is built on each call. For example, a title of "50%" appears as "50%25" in
 * the JSON before urlEncode runs.
 */
fun buildPaymentSuccessRoute(args: PaymentSuccessArgs): NavigationCommand.NavigateTo = NavigationCommand.NavigateTo(
    route = "paymentSuccessRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        // '%' and '+' are escaped in the JSON before it is encoded into the route
        MediaFormats.urlEncode(
            Moshi.Builder().build().adapter(PaymentSuccessArgs::class.java).toJson(args)
                .replace("%", "%25")
                .replace("+", "%2B")
        ),
    ),
    navOptions = navOptions { launchSingleTop = true },
)
