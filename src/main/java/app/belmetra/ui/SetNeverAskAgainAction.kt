package app.belmetra.ui

import app.preferences2.SetNeverAskAgainLocationContinuation
import tormevan.app.ui.screens.belmetra.BelmeTraViewModel
import storage.CoroutineRunner

class SetNeverAskAgainAction(private val viewModel: BelmeTraViewModel) {

    // Persists that the location permission must not be asked for again.
    internal suspend operator fun invoke() {
        // Uses the same data store the view model reads preferences from, so its flow sees this
        // change.
        CoroutineRunner.updateData(
            dataStore = viewModel.preferenceFlowSource.dataStore,
            transform = SetNeverAskAgainLocationContinuation(true, null)
        )
    }
}
