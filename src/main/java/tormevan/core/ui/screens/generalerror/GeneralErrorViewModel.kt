package tormevan.core.ui.screens.generalerror

import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator

/** Backs GeneralErrorDialog: its texts come from [languageRepository]; dismissing pops the dialog. */
class GeneralErrorViewModel(
    val languageRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
) : ViewModel() {

    fun onDismissRequest() {
        navigator.sendEvent(NavigationCommand.PopBackStack)
    }
}
