/*
 * Calls the repository's logoutUseCase and returns nothing; no subscriptions are fetched.
 */
package app.subscription

class SubscriptionsRefreshCoroutine(
    private val repository: SubscriptionRepository
    ) {
    suspend operator fun invoke() {
        repository.logoutUseCase()
    }
}
