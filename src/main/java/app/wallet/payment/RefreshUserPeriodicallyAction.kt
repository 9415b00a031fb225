/*
 * Adapts the wallet view model into a suspend function of a coroutine scope. That function loops
 * until the scope is cancelled and issues a user request through the view model's launcher on each
 * pass.
 */
package app.wallet.payment

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import network.runRequest
import tormevan.app.ui.screens.wallet.WalletViewModel

internal class RefreshUserPeriodicallyAction(private val viewModel: WalletViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the container's start launches (the continuation is null). */
    constructor(viewModel: WalletViewModel, continuation: Continuation<*>?) : this(viewModel)

    /**
     * Forwards to the receiver form below, so the scope can be passed as a plain argument.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.invoke()

    // Reloads the user once a minute while the scope stays active.
    @JvmName("refreshPeriodically")
    suspend operator fun CoroutineScope.invoke() {
        while (isActive) {
            delay(60_000)
            // On failure it waits five seconds, hands the scope to the view model's error handler
            // and returns true.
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
