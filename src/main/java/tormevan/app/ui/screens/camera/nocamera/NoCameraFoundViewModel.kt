/*
 * Closes the no-camera screen and passes a result back to the screen beneath it.
 */
package tormevan.app.ui.screens.camera.nocamera

import androidx.lifecycle.ViewModel
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl

class NoCameraFoundViewModel(
    val cameraRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
) : ViewModel() {

    fun onDismissRequest() {
        // Pops back through noCameraFoundRoute; inclusive means that screen is removed too. The
        // screen below receives a NoCameraFoundNavigationResult item with the value true.
        navigator.sendEvent(
            NavigationCommand.PopBackStackUpTo(
                route = "noCameraFoundRoute",
                inclusive = true,
                result = NavigationCommand.NavigationResultItem("NoCameraFoundNavigationResult", true, null)
            )
        )
    }
}
