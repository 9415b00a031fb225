package webview

import androidx.navigation.NavOptions
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.webview.WebViewArgs

/**
 * The command that opens the in-app web view with [args], serialized into the route's
 * argumentPlaceholder segment like the other screens' routes.
 */
fun webViewCommand(args: WebViewArgs, navOptions: NavOptions?): NavigationCommand.NavigateTo {
    val json = Moshi.Builder().build().adapter(WebViewArgs::class.java).toJson(args)
    // "%" is escaped before "+", or the "%" in "%2B" would be escaped again.
    val route = "webViewRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        MediaFormats.urlEncode(json.replace("%", "%25").replace("+", "%2B"))
    )
    return NavigationCommand.NavigateTo(route, navOptions)
}
