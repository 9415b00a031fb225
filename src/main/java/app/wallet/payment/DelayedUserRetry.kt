/*
 * Waits five seconds, asks WalletViewModel to send an effect in the given scope, then returns
 * true.
 */
package app.wallet.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun DelayedUserRetry(viewModel: WalletViewModel, scope: CoroutineScope): Boolean {
    delay(5_000L)
    WalletViewModel.sendEffect(viewModel, scope)
    return true
}
