package tormevan.app.ui.screens.registration

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The registration state's first startup job: the terms and policy links follow the settings and the language. */
class FirstRegistrationStartupJob(private val viewModel: RegistrationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ObserveSettingsContinuation(viewModel)(scope)
}

/** The second: the documents' count and first image follow the scanned documents. */
class SecondRegistrationStartupJob(private val viewModel: RegistrationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ObserveDocumentsContinuation(viewModel)(scope)
}

/** The third: whether the continue button may send, from the fields and the settings. */
class ThirdRegistrationStartupJob(private val viewModel: RegistrationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ContinueButtonEnabledProducer(viewModel).invoke(scope)
}
