package data.sumsub

import app.usecases.LogoutUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The ID-verification backend of the rider API: the access token that starts the SDK, and the
 * logout the app runs when the session is no longer valid. scope is the dispatcher the calls run on.
 */
class SumsubRepository(
    val api: SumsubApi,
    val logoutUseCase: LogoutUseCase,
    val scope: CoroutineDispatcher,
)
