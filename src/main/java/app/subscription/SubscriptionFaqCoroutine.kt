/*
 * Loads the subscription FAQ for the fleet id that the repository reports for the user.
 */
package app.subscription

import tormevan.app.data.subscription.Faq

class SubscriptionFaqCoroutine(
    private val repository: SubscriptionRepository
    ) {
    suspend operator fun invoke(): Faq? {
        return repository.api.getFaq(repository.fleetIdSource.getUserFleetId())
    }

}
