/*
 * Builds a navigation command to the ID-verification screen, carrying its arguments as JSON packed
 * into one route segment.
 */
package ui.screens.idverificationrequired

import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs

object IdVerificationRequiredRoute {
    fun buildRoute(args: IdVerificationRequiredArgs): NavigationCommand {
        val route = "idVerificationRequiredRoute/{argumentPlaceholder}"

        val jsonSerializer = Moshi.Builder().build().adapter(IdVerificationRequiredArgs::class.java)

        var jsonArgs: String = jsonSerializer.toJson(args)
        // Percent signs are escaped before plus signs, so the "%2B" written next does not become
        // "%252B".
        jsonArgs = jsonArgs.replace("%", "%25")
        jsonArgs = jsonArgs.replace("+", "%2B")

        val navigationArgs: String = MediaFormats.urlEncode(jsonArgs)

        // launchSingleTop stops repeated navigation from stacking a duplicate when this screen is
        // already on top.
        return NavigationCommand.NavigateTo(
            route = route.replace("{argumentPlaceholder}", navigationArgs),
            navOptions = navOptions { launchSingleTop = true },
        )
    }
}
