/*
 * Runs one DataStore edit on the rental repository's store through
 * SetNeverAskAgainPostNotificationContinuation built with false; the edit suspends until it is
 * written, and the matching set function passes true.
 */
package home

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences2.SetNeverAskAgainPostNotificationContinuation
import tormevan.app.ui.screens.home.HomeViewModel

suspend fun resetNeverAskAgainPostNotificationPermission(viewModel: HomeViewModel) {
    viewModel.rentalRepository.dataStore.edit(
        SetNeverAskAgainPostNotificationContinuation(false, null) as suspend (MutablePreferences) -> Unit
    )
}
