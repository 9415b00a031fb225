/*
 * Reloads the user via settings.getUser and returns that call's result.
 */
package app.wallet.payment

import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun PaymentSuccessRefresh(viewModel: WalletViewModel) = viewModel.settings.getUser()
