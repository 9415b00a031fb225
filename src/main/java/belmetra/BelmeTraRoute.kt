package belmetra

import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.belmetra.BelmeTraArgs

/** Opens the location-required alert ("belmeTraRoute") with its args as JSON in the one route argument. */
fun belmeTraCommand(args: BelmeTraArgs): NavigationCommand.NavigateTo {
    val json = Moshi.Builder().build().adapter(BelmeTraArgs::class.java).toJson(args)
    val path = "belmeTraRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        MediaFormats.urlEncode(json.replace("%", "%25").replace("+", "%2B"))
    )
    return NavigationCommand.NavigateTo(path, navOptions { launchSingleTop = true })
}
