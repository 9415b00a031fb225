/*
 * Extension suspend function that only calls the view model's logoutUseCase.
 */
package app.deleteaccount.ui

import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel

suspend fun DeleteAccountViewModel.DeleteAccountAwaitSuspend() {
    logoutUseCase()
}
