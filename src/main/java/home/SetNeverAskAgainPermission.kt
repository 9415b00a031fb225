package home

import o5.e_2
import app.preferences2.SetNeverAskAgainPostNotificationContinuation
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * Same call as the reset function, but passes true.
 */
suspend fun setNeverAskAgainPostNotificationPermission(viewModel: HomeViewModel) {
    e_2.a(
        viewModel.rentalRepository.getDataStore(),
        SetNeverAskAgainPostNotificationContinuation(true, null)
    )
}
