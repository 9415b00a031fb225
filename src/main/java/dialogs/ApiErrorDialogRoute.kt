package dialogs

import androidx.navigation.NavOptions
import app.ui.navigation.NavigationCommand
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** The api-error dialog's route for these args, called on the args (app.apierror.route builds it). */
fun ApiErrorDialogArgs.route(navOptions: NavOptions?): NavigationCommand.NavigateTo = app.apierror.route(this, navOptions)
