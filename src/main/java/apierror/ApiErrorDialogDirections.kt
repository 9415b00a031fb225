package apierror

import androidx.navigation.NavOptions
import app.ui.navigation.NavigationCommand
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** The API error dialog's global action, under the name the delete-card step calls: app.apierror.route. */
object ApiErrorDialogDirections {
    @JvmStatic
    fun actionGlobalApiErrorDialog(args: ApiErrorDialogArgs, navOptions: NavOptions?): NavigationCommand.NavigateTo =
        app.apierror.route(args, navOptions)
}
