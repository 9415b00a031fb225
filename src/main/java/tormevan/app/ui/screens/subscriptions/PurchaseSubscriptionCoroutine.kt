package tormevan.app.ui.screens.subscriptions

import app.data2.Fetcher
import kotlinx.coroutines.flow.first
import subscription.PurchaseCoroutine
import app.subscription.PurchaseRefreshCoroutine

class PurchaseSubscriptionCoroutine(
    private val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke() = viewModel.run {
        // A subscription must be selected. After an unavailable or empty response, this throws
        // NullPointerException.
        val subscriptionId = stateFlow.value.selectedSubscription!!.id

        val callable = PurchaseCoroutine(
            subscriptionsUseCase,
            subscriptionId
        )

        Fetcher(
            callable = callable,
            maxAge = subscriptionsUseCase.maxAgeMillis,
            onRefresh = PurchaseRefreshCoroutine(subscriptionsUseCase),
        ).flow.first()
    }
}
