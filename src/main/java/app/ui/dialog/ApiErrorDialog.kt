package app.ui.dialog

import androidx.navigation.NavOptions
import app.ui.navigation.NavigationCommand
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** The API error dialog (apiErrorRoute), as the profile's save step opens it. */
object ApiErrorDialog {
    fun create(args: ApiErrorDialogArgs, navOptions: NavOptions?): NavigationCommand.NavigateTo = app.apierror.route(args, navOptions)
}
