/*
 * Builds the navigation command for the insufficient-funds screen by serializing its args to JSON
 * and placing the result, escaped, in the route's single path slot.
 */
package app.ui.insufficientfunds

import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs

/** The insufficient-funds route with its arguments, escaped like the other routes' JSON args. */
object InsufficientFundsRoute {
    @JvmStatic
    fun buildRoute(args: InsufficientFundsArgs): NavigationCommand.NavigateTo {
        // Percent signs are escaped before plus signs, because the other order would turn the % of
        // "%2B" into "%252B".
        val json = Moshi.Builder().build().adapter(InsufficientFundsArgs::class.java).toJson(args)
            .replace("%", "%25")
            .replace("+", "%2B")
        return NavigationCommand.NavigateTo(
            "insufficientFundsRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", MediaFormats.urlEncode(json)),
            null,
        )
    }
}
