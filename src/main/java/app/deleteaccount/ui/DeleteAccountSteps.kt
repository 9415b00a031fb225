package app.deleteaccount.ui

import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel

/** runCalling's first step: the view model's onPositiveButtonClick$1 body, which marks the deletion as running. */
suspend fun DeleteAccountFirstStep(viewModel: DeleteAccountViewModel) {
    DeleteAccountClickCoroutine(viewModel, null).invoke(null)
}

/** runCalling's error step (onPositiveButtonClick$4): clears the mark; false, the error is not handled. */
suspend fun DeleteAccountLastStep(viewModel: DeleteAccountViewModel): Boolean =
    DeleteAccountErrorCoroutine(viewModel, null).invoke(null, null) as Boolean
