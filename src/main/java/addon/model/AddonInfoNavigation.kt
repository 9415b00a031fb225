/*
 * Builds the navigation command for the addon info route. It serializes the arguments to JSON with
 * Moshi, replaces percent and plus signs, then URL-encodes the result into the route's single
 * placeholder. Single-top launch avoids stacking a duplicate copy of the destination.
 */
package addon.model

import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs

fun buildRoute(args: AddonInfoArgs) =
    NavigationCommand.NavigateTo(
        "addonInfoRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            MediaFormats.urlEncode(
                Moshi.Builder().build().adapter(AddonInfoArgs::class.java).toJson(args)
                    .replace("%", "%25")
                    .replace("+", "%2B")
            )
        ),
        navOptions { launchSingleTop = true }
    )
