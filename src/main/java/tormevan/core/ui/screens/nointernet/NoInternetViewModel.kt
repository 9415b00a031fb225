package tormevan.core.ui.screens.nointernet

import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator

/** Backs NoInternetScreen: its texts come from [localizationRepository]; dismissing pops the dialog. */
class NoInternetViewModel(
    val localizationRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
) : ViewModel() {

    fun onDismissRequest() {
        navigator.sendEvent(NavigationCommand.PopBackStack)
    }
}
