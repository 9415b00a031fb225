package tormevan.app.ui.screens.gallenex

import androidx.lifecycle.ViewModel
import app.ui.navigation.Navigator
import app.preferences.RiderAppPreferencesRepository
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository

/**
 * Holds injected dependencies only; this class declares no state or actions of its own.
 */
class GalleNexViewModel(
    private val documentRepository: RiderAppPreferencesRepository,
    private val analyticsTracker: RiderAppRepositoryImpl,
    private val dispatcherProvider: Navigator,
    private val resourceProvider: RiderSettingsRepository
) : ViewModel()
