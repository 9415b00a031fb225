package startup

import app.registration.observeNavigationResultsCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.registration.RegistrationViewModel

/** The registration state's last startup job: the results (confirmed phone, scanned documents) of the screens it opens, observed in [scope]. */
class RegistrationScopeStartupJob(
    private val viewModel: RegistrationViewModel,
    private val scope: CoroutineScope,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) = viewModel.observeNavigationResultsCoroutine(scope)
}
