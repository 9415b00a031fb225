package app.wallet.payment

import flows.awaitResult
import tormevan.app.ui.screens.wallet.WalletViewModel

// Suspend block launched by WalletViewModel.setIsAutoTopUpEnabled.

suspend fun WalletViewModel.setAutoTopUpEnabledCoroutine(enabled: Boolean) =
    settings.setAutoTopUpEnabled(enabled).awaitResult()
