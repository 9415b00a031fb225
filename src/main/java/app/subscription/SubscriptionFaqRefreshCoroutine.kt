/*
 * Calls the repository's logoutUseCase and returns nothing; no FAQ is fetched.
 */
package app.subscription

class SubscriptionFaqRefreshCoroutine(
    private val repository: SubscriptionRepository
    ) {
    suspend operator fun invoke() {
        repository.logoutUseCase()
    }

}
