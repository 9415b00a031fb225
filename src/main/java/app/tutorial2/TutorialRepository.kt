package app.tutorial2

import app.usecases.LogoutUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The tutorials' source: the API, the logout run on an unauthorized answer, and the dispatcher
 * its Fetchers run on (remoteSource).
 */
class TutorialRepository(
    val api: TutorialApi,
    val logoutUseCase: LogoutUseCase,
    val remoteSource: CoroutineDispatcher,
)
