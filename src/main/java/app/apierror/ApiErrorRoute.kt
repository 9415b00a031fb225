package app.apierror

import androidx.navigation.NavOptions
import app.flow.urlEncode
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/**
 * Navigates to the API error dialog. The args travel as JSON in the route, from which
 * ApiErrorViewModel reads them back ("argumentPlaceholder"); '%' and '+' are escaped first.
 */
fun route(args: ApiErrorDialogArgs, navOptions: NavOptions?): NavigationCommand.NavigateTo {
    val json = Moshi.Builder().build().adapter(ApiErrorDialogArgs::class.java).toJson(args)
    val path = "apiErrorRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        json.replace("%", "%25").replace("+", "%2B").urlEncode()
    )
    return NavigationCommand.NavigateTo(path, navOptions)
}
