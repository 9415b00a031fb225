package app.wallet.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import network.runRequest
import tormevan.app.ui.screens.wallet.WalletViewModel

internal class RefreshUserPeriodicallyAction(private val viewModel: WalletViewModel) {
    // Reloads the user once a minute while the scope stays active.
    suspend operator fun CoroutineScope.invoke() {
        while (isActive) {
            // The wait comes first, so nothing is reloaded right at start.
            delay(60_000)
            // On error it waits five seconds, then calls handleRefreshError with this scope.
            runRequest(
                loader = viewModel.safeLauncher,
                scope = this,
                block = { viewModel.settings.getUser() },
                onError = {
                    delay(5_000)
                    viewModel.handleRefreshError(this@invoke)
                    true
                }
            )
        }
    }
}
