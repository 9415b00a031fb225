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

/**
 * Hilt builds this class, so every constructor type needs a binding in the dependency graph.
 */
@HiltViewModel
class SidebarViewModel @Inject constructor(
    private val sidebarRepository: RiderAppPreferencesRepository,
    private val navigator: RiderAppRepositoryImpl,
    private val userRepository: RiderSettingsRepository,
    private val settingsStore: UserRepositoryImpl,
    private val analyticsTracker: Navigator,
    private val logger: SidebarSettings,
) : ViewModel()
