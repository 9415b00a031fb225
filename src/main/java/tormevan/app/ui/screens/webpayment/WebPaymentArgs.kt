package tormevan.app.ui.screens.webpayment

import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Arguments of the web payment screen, carried as JSON in its route: the payment page's [url], the
 * provider's id that the page's redirect paths hold ("/<id>/payment/success" ...) and the route a
 * saved card pops back to (null: the screen goes up with WebPaymentCardAddedNavigationResult).
 */
@JsonClass(generateAdapter = true)
data class WebPaymentArgs(
    val url: String,
    val paymentRouteId: String,
    val popUpToRoute: String? = null,
)

/** The web payment route carrying [args] as URL-encoded JSON ('%' and '+' escaped first). */
fun webPaymentRoute(args: WebPaymentArgs): NavigationCommand.NavigateTo = NavigationCommand.NavigateTo(
    "webPaymentRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        MediaFormats.urlEncode(
            Moshi.Builder().build().adapter(WebPaymentArgs::class.java).toJson(args)
                .replace("%", "%25")
                .replace("+", "%2B"),
        ),
    ),
    null,
)
