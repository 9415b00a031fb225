/*
 * A non-null paymentMethodId goes to onPaymentMessage. Otherwise the amount is sent to
 * paymentRequestSource from a viewModelScope coroutine, so this returns without waiting for that
 * send.
 */
package app.wallet.payment

import androidx.lifecycle.viewModelScope
import app.ui.savecardcost.SaveCardCostResult
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun NavigationResultCollector(result: SaveCardCostResult, viewModel: WalletViewModel) {
    if (result.paymentMethodId != null) {
        WalletViewModel.onPaymentMessage(result.paymentMethodId, viewModel)
    } else {
        viewModel.viewModelScope.launch { viewModel.paymentRequestSource.send(result.amount) }
    }
}
