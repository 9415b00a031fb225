/*
 * Runs one DataStore edit on the rental repository's store through
 * SetNeverAskAgainPostNotificationContinuation built with true; the edit suspends until it is
 * written, and the matching reset function passes false.
 */
package home

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences2.SetNeverAskAgainPostNotificationContinuation
import tormevan.app.ui.screens.home.HomeViewModel

suspend fun setNeverAskAgainPostNotificationPermission(viewModel: HomeViewModel) {
    viewModel.rentalRepository.dataStore.edit(
        SetNeverAskAgainPostNotificationContinuation(true, null) as suspend (MutablePreferences) -> Unit
    )
}
