package tormevan.app.ui.screens.wrongemail

import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator

/**
 * Holds its two dependencies only and declares no state or methods.
 */
class WrongEmailViewModel(
    private val emailRepository: RiderAppRepositoryImpl,
    private val resources: Navigator,
) : ViewModel()
