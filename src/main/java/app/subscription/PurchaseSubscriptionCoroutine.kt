/*
 * Asks the API to purchase the subscription with the given id and returns the result, which may be
 * null.
 */
package app.subscription

import tormevan.app.data.subscription.PurchaseResult

class PurchaseSubscriptionCoroutine(
    private val repository: SubscriptionRepository,
    private val subscriptionId: Int
    ) {
    suspend operator fun invoke(): PurchaseResult? {
        return repository.api.purchaseSubscription(subscriptionId)
    }
}
