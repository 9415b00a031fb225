package tormevan.app.ui.screens.sahrepromocode

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job SharePromoCodeStartupEffect launches: the rider's code follows the signed-in user. */
internal class SharePromoCodeStartupJob(
    private val viewModel: SharePromoCodeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ObserveUserJob(viewModel)()
}
