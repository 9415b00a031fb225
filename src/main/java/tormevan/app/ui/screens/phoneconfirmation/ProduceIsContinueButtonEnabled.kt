package tormevan.app.ui.screens.phoneconfirmation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps producing the isContinueButtonEnabled value from the entered SMS code
 */
suspend fun produceIsContinueButtonEnabled(model: PhoneConfirmationViewModel) {
    // Collecting a StateFlow never completes, so this suspends until its coroutine is cancelled.
    model.smsCodeState.collect { smsCode ->
        model.updateState(null) {
            //will only be enabled, if the code doesn't have any null characters
            it.copy(isContinueButtonEnabled = smsCode.all { it != null })
        }
    }
}

/** Started by the screen's state container, as [produceIsContinueButtonEnabled]. */
class ProduceIsContinueButtonEnabled(
    private val model: PhoneConfirmationViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = produceIsContinueButtonEnabled(model)
}
