package tormevan.app.ui.screens.camera.nocamera

import androidx.lifecycle.ViewModel
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl

class NoCameraFoundViewModel(
    private val cameraRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
) : ViewModel() {

    fun returnResult() {
        // Pops the stack up to and including noCameraFoundRoute, delivering true tagged
        // NoCameraFoundNavigationResult to the screen beneath.
        navigator.navigate(
            NavigationCommand.PopBackStackUpTo(
                popUpTo = "noCameraFoundRoute",
                inclusive = true,
                navigationResultItem = NavigationCommand.NavigationResult(true, "NoCameraFoundNavigationResult", null)
            )
        )
    }
}
