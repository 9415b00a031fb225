/*
 * Suspend function that calls deleteAccount on the view model's accountRepository.
 */
package app.deleteaccount.ui

import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel

suspend fun DeleteAccountPositiveClickSuspend(
    viewModel: DeleteAccountViewModel
) {
    viewModel.accountRepository.deleteAccount()
}
