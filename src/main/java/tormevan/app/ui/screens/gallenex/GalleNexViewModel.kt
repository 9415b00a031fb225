/*
 * Exposes its four dependencies as public properties and keeps no state; dismissing sends a single
 * PopBackStack event through the Navigator.
 */
package tormevan.app.ui.screens.gallenex

import androidx.lifecycle.ViewModel
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.preferences.RiderAppPreferencesRepository
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository

/**
 * Holds injected dependencies; its one action closes the legal documents dialog.
 */
class GalleNexViewModel(
    val documentRepository: RiderAppPreferencesRepository,
    val analyticsTracker: RiderAppRepositoryImpl,
    val dispatcherProvider: Navigator,
    val resourceProvider: RiderSettingsRepository
) : ViewModel() {

    fun onDismissRequest() {
        dispatcherProvider.sendEvent(NavigationCommand.PopBackStack)
    }
}
