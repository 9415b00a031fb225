/*
 * Holds the sidebar's injected dependencies so its screen can reach them directly. These are three
 * repositories for preferences, localization and rider settings, the user repository, a Navigator,
 * and SidebarSettings as actionHandler. It keeps no state or logic of its own, and navigator is
 * only a second name for analyticsTracker.
 */
package tormevan.app.ui.screens.sidebar

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import user.UserRepositoryImpl
import javax.inject.Inject
import app.ui.navigation.Navigator
import app.preferences.RiderAppPreferencesRepository
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.usecases.payment.SidebarSettings

@HiltViewModel
class SidebarViewModel @Inject constructor(
    val preferencesRepository: RiderAppPreferencesRepository,
    val localizationRepository: RiderAppRepositoryImpl,
    val settingsRepository: RiderSettingsRepository,
    val userRepository: UserRepositoryImpl,
    val analyticsTracker: Navigator,
    val actionHandler: SidebarSettings,
) : ViewModel() {
    /** The navigator the menu's items go through (the one the wallet and subscriptions items name analyticsTracker). */
    val navigator: Navigator get() = analyticsTracker
}
