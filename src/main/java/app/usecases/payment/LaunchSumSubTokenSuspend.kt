package app.usecases.payment

import data.sumsub.SumsubDataFetch
import kotlinx.coroutines.withContext

/**
 * The request step of starting ID verification: fetches the SDK's access token for the
 * verification the server named (accessToken holds the user_verification_id it sent).
 */
class LaunchSumSubTokenSuspend(
    private val sumSubInteractor: VerificationSource,
    private val accessToken: String,
) : suspend () -> String {
    override suspend fun invoke(): String {
        val repository = sumSubInteractor.repository
        return withContext(repository.scope) { SumsubDataFetch(repository, accessToken)().token }
    }
}
