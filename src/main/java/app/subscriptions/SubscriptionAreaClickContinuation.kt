/*
 * Records the tapped area as the default subscriptions area by running
 * SetSubscriptionsDefaultAreaIdAction inside a DataStore edit, which suspends until the write
 * completes.
 */
package app.subscriptions

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.SetSubscriptionsDefaultAreaIdAction
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel

suspend fun SubscriptionViewModel.subscriptionAreaClick(areaId: Int) {
    accountRepository.dataStore.edit(
        SetSubscriptionsDefaultAreaIdAction(areaId, null) as suspend (MutablePreferences) -> Unit
    )
}
