package app.deletecard

import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator

/** The name the delete-card dialog sends its commands by: [Navigator.sendEvent]. */
fun Navigator.send(command: NavigationCommand) = sendEvent(command)
