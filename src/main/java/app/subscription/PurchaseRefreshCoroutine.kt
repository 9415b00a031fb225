/*
 * Calls the repository's logoutUseCase and returns nothing; nothing is fetched or purchased.
 */
package app.subscription

class PurchaseRefreshCoroutine(
    private val repository: SubscriptionRepository) {
    suspend operator fun invoke() {
        repository.logoutUseCase()
    }
}
