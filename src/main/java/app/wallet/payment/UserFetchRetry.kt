/*
 * Fetches the user again via settings.getUser and returns its result.
 */
package app.wallet.payment

import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun UserFetchRetry(viewModel: WalletViewModel) = viewModel.settings.getUser()
