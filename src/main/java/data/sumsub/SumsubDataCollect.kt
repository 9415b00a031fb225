/*
 * Invoking it only calls the repository's logoutUseCase and nothing else.
 */
package data.sumsub

class SumsubDataCollect(
    private val repository: SumsubRepository,
) {
    suspend operator fun invoke() {
        repository.logoutUseCase()
    }
}
