package payment

import app.usecases.LogoutUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The custom payment provider's requests (requestPaymentUrlCoroutine) go through api; logoutUseCase signs the
 * user out when the provider refuses the session (paymentUrlFollowUpCoroutine).
 */
class CustomPaymentRepository(
    val api: CustomPaymentApi,
    val logoutUseCase: LogoutUseCase,
    val dispatcher: CoroutineDispatcher,
)
