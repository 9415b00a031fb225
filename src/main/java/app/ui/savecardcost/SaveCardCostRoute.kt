/*
 * Builds the navigation command to the save-card cost dialog, carrying its arguments as JSON
 * inside the route.
 */
package app.ui.savecardcost

import androidx.navigation.navOptions
import app.flow.urlEncode
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs

object SaveCardCostRoute {

    /**
     * Percent signs are escaped before plus signs, because the other order would turn the % in %2B
     * into %252B. For example, JSON holding "a+b" becomes "a%2Bb" before urlEncode runs.
     */
    fun buildRoute(args: SaveCardCostArgs) =
        NavigationCommand.NavigateTo(
            route = "saveCardCostRoute/{argumentPlaceholder}".replace(
                oldValue = "{argumentPlaceholder}",
                newValue = Moshi.Builder().build()
                    .adapter(SaveCardCostArgs::class.java)
                    .toJson(args)
                    .replace(oldValue = "%", newValue = "%25")
                    .replace(oldValue = "+", newValue = "%2B")
                    .urlEncode(),
            ),
            navOptions = navOptions {
                launchSingleTop = true
            },
        )

}
