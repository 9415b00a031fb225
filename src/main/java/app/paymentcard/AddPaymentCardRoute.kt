package app.paymentcard

import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand
import app.util.encode
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs

/**
 * Embeds args as JSON in one path segment. '%' is escaped before '+' so the added "%2B" is not
 * escaped again.
 */
fun createRoute(
    args: AddPaymentCardArgs,
) = NavigationCommand.NavigateTo(
    route =
        "addPaymentCardRoute/{argumentPlaceholder}"
            .replace(
                oldValue = "{argumentPlaceholder}",
                newValue =
                    Moshi.Builder().build()
                        .adapter(AddPaymentCardArgs::class.java)
                        .toJson(args)
                        // Escape '%' and '+' in the JSON argument before encoding it.
                        .replace("%", "%25")
                        .replace("+", "%2B")
                        .encode(),
            ),
    navOptions =
        navOptions {
            // Avoids stacking a duplicate copy when this route is already on top.
            launchSingleTop = true
        },
)

/** The add-card route, under the name the wallet's start (WalletContainerSetup) calls. */
fun addPaymentCardRoute(args: AddPaymentCardArgs) = createRoute(args)

/** The route builders, as the wallet's promo step names them. */
object AddPaymentCardRoute {
    fun createRoute(args: AddPaymentCardArgs) = app.paymentcard.createRoute(args)
}
