package apierror

import androidx.navigation.NavOptions
import app.ui.navigation.NavigationCommand
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** The API error dialog's route under the name the rental steps call; app.apierror.route builds it. */
object ApiErrorDialogRoute {
    @JvmStatic
    fun buildRoute(args: ApiErrorDialogArgs, navOptions: NavOptions?): NavigationCommand.NavigateTo =
        app.apierror.route(args, navOptions)
}
