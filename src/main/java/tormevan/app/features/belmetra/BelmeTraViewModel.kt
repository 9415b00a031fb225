package tormevan.app.features.belmetra

import app.base.BaseViewModel
import app.data.localization.RiderSettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The location screen's view model (the fragment side; the Compose screen's one is
 * tormevan.app.ui.screens.belmetra.BelmeTraViewModel). It carries the answer to the location
 * permission request from the fragment's launcher to PermissionResultObserver: null while none
 * is waiting.
 */
class BelmeTraViewModel(val settingsRepository: RiderSettingsRepository) : BaseViewModel() {
    val permissionResult = MutableStateFlow<Boolean?>(null)
}
