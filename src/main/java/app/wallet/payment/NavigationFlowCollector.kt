package app.wallet.payment

import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun NavigationFlowCollector(viewModel: WalletViewModel) {
    // Suspends until the wallet screen is the current back stack entry again
    viewModel.navigator.navController.currentBackStackEntryFlow.first { entry ->
        entry.destination.route == "walletRoute/{argumentPlaceholder}"
    }
    // Runs only after the wallet route is back on top of the stack.
    app.data2.Fetcher.recordTimestamp(viewModel.walletFetcher)
}
