/*
 * Clears stored preferences in a coroutine on viewModelScope; it returns at once, before clearing
 * finishes.
 */
package locationrationale.compose

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel

internal fun LocationRationaleViewModel.resetNeverAskAgainLocationPermission() {
    viewModelScope.launch {
        preferences.clearPreferences()
    }
}
