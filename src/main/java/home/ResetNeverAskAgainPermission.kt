package home

import o5.e_2
import app.preferences2.SetNeverAskAgainPostNotificationContinuation
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * Passes false for the never-ask-again post-notification setting to the rental data store.
 */
suspend fun resetNeverAskAgainPostNotificationPermission(viewModel: HomeViewModel) {
    e_2.a(
        viewModel.rentalRepository.getDataStore(),
        SetNeverAskAgainPostNotificationContinuation(false, null)
    )
}
