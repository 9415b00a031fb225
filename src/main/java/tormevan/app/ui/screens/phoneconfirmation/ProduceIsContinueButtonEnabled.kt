package tormevan.app.ui.screens.phoneconfirmation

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
