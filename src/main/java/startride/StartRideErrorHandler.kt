/*
 * Maps start-ride failures to navigation and reports whether it dealt with them. Only ApiException
 * is considered, and its response is checked in order, so the first match wins. A payment-method
 * flag goes to the feature flags, a wallet flag opens the wallet screen, and a rental_ended error
 * code navigates up with a StartRideResultError. In the last two branches an error dialog follows
 * when the exception carries a message. A false result lets the caller fall back to its own
 * handling.
 */
package startride

import api.ApiException
import app.apierror.route as apiErrorDialogCommand
import app.ui.navigation.NavigationCommand
import app.wallet.payment.route
import tormevan.app.ui.screens.startride.StartRideViewModel
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

class StartRideErrorHandler(private val viewModel: StartRideViewModel) 
{
    suspend operator fun invoke(error: Throwable): Boolean {
        var isHandled = false
        // Any other throwable, or an ApiException that matches no branch, returns false.
        if (error is ApiException) {
            when {
                error.response.actionOpenPaymentMethod -> {
                    viewModel.featureFlags.openPaymentMethod(
                        viewModel.startArgs.controlFlow,
                        error.response.message,
                        null,
                        null
                    )
                    isHandled = true
                }

                error.response.actionOpenWallet -> {
                    viewModel.errorReporter.navigate(
                        route(
                            args = WalletArgs(controlFlow = viewModel.startArgs.controlFlow)
                        )
                    )
                    // Here isHandled only gates the dialog: a null or empty message skips it, and
                    // any other message adds an error dialog after the wallet navigation.
                    if (error.message.isNullOrEmpty()) {
                        isHandled = true
                    }
                    if (!isHandled) {
                        viewModel.errorReporter.navigate(
                            apiErrorDialogCommand(
                                ApiErrorDialogArgs(
                                    message = error.message
                                ),
                                null
                            )
                        )
                    }
                    // Set unconditionally, so this branch always reports handled whether or not a
                    // dialog was shown.
                    isHandled = true
                }

                // Matched only when neither action flag is set, because the when stops at the
                // first true branch.
                error.response.error == "rental_ended" -> {
                    viewModel.errorReporter.navigate(
                        NavigationCommand.NavigateUpWithResult(
                            key = "StartRideNavigationResultError",
                            value = StartRideResultError()
                        )
                    )
                    if (error.message.isNullOrEmpty()) {
                        isHandled = true
                    }
                    if (!isHandled) {
                        viewModel.errorReporter.navigate(
                            apiErrorDialogCommand(
                                ApiErrorDialogArgs(
                                    message = error.message
                                ),
                                null
                            )
                        )
                    }
                    isHandled = true
                }
            }
        }
        return isHandled
    }
}
