package routes

import app.ui.navigation.NavigationCommand

/** Where the registration form's links go. */
object NavigationTarget {
    /** The login screen (loginRoute, this project's route name). */
    val Login = NavigationCommand.NavigateTo("loginRoute", null)

    /** The ID document scan, once the rider has approved the upload dialog. */
    val InfoApproveAddDocument = NavigationCommand.NavigateTo("scanId", null)
}
