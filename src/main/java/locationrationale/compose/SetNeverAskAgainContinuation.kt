/*
 * Sets the never-ask-again location flag to true through an edit of the preferences data store,
 * launched on viewModelScope. The function returns before the edit is written.
 */
package locationrationale.compose

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.preferences2.SetNeverAskAgainLocationContinuation
import kotlinx.coroutines.launch
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel

internal fun LocationRationaleViewModel.setNeverAskAgainLocationPermission() {
    viewModelScope.launch {
        preferences.dataStore.edit(SetNeverAskAgainLocationContinuation(true, null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
    }
}
