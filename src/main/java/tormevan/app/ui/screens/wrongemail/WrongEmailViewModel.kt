package tormevan.app.ui.screens.wrongemail

import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator

/**
 * Holds its two dependencies; the alert is dismissed by popping it off the back stack.
 */
class WrongEmailViewModel(
    val emailRepository: RiderAppRepositoryImpl,
    private val resources: Navigator,
) : ViewModel() {

    fun onDismissRequest() {
        resources.sendEvent(NavigationCommand.PopBackStack)
    }
}
