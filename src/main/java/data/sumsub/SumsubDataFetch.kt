/*
 * Invoking it fetches a Sumsub access token through the repository's API for the verification id
 * given at construction.
 */
package data.sumsub

class SumsubDataFetch(
    private val repository: SumsubRepository,
    private val userVerificationId: String,
) {
    suspend operator fun invoke() =
        repository.api.fetchAccessToken(userVerificationId = userVerificationId)
}
