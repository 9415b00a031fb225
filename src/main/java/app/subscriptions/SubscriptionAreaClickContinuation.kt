package app.subscriptions

import app.datastore.withDataStore
import app.preferences.SaveAreaId
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel

/**
 * Saves the chosen area id; the second SaveAreaId value is always null here.
 */
suspend fun SubscriptionViewModel.subscriptionAreaClick(areaId: Int) {
    accountRepository.dataStore.withDataStore(
        SaveAreaId(areaId, null)
    )
}
