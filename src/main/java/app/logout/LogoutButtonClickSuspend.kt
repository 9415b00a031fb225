/*
 * Runs the view model's logout use case, suspending until it returns.
 */
package app.logout

import tormevan.core.ui.screens.logout.LogoutViewModel

suspend fun LogoutButtonClickSuspend(viewModel: LogoutViewModel) {
    viewModel.logoutUseCase.invoke()
}
