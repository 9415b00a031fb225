package app.wallet.payment

import app.ui.savecardcost.SaveCardCostResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.wallet.WalletViewModel

// The wallet's steps in the form its container start (WalletContainerSetup) hands them on: suspend
// lambdas of a route's result, or of the scope they are launched in (the continuation is null).

class NavigationResultCollector(private val viewModel: WalletViewModel, continuation: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) = NavigationResultCollector(result as SaveCardCostResult, viewModel)
}

class NavigationFlowCollector(private val viewModel: WalletViewModel, continuation: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) = NavigationFlowCollector(viewModel)
}

class WalletResponseNavigator(private val viewModel: WalletViewModel, continuation: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) = WalletResponseNavigator(viewModel)
}

class PaymentSuccessDelay(private val viewModel: WalletViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PaymentSuccessDelay(viewModel)
}
