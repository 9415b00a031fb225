package app.ui.navigation

/** The name the view models give [Navigator.sendEvent]. */
fun Navigator.navigate(command: NavigationCommand) = sendEvent(command)
