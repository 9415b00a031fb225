/*
 * Handles a finished purchase. Only a result with status 1 changes anything: the screen is put
 * back into full loading with the success dialog shown, both smaller spinners are cleared, and the
 * subscription list is fetched again with no area id. Any other status is ignored.
 */
package tormevan.app.ui.screens.subscriptions

import kotlinx.coroutines.CoroutineScope
import tormevan.app.data.subscription.PurchaseResult

class PurchaseResultHandler(
    private val viewModel: SubscriptionViewModel,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(purchaseResult: PurchaseResult) {
        if (purchaseResult.status == 1) {
            viewModel.reduce(null) {
                copy(
                    isLoading = true,
                    isSubscriptionsForAreaLoading = false,
                    isPurchaseButtonLoading = false,
                    showPurchaseSuccessDialog = true
                )
            }

            viewModel.getSubscriptions(scope, null)
        }
    }
}
