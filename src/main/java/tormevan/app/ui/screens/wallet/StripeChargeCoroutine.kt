/*
 * Charges a Stripe token for an amount chosen from the view model's current action. It marks the
 * action in progress first, then hands the request to the view model's request handler along with
 * its charge, response and action handlers.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import requests.runRequest
import app.wallet.payment.StripeChargeAction
import walletflow.StripeChargeCoroutine
import app.wallet.payment.StripeChargeResponseCoroutine

internal suspend fun stripeCharge(viewModel: WalletViewModel, scope: CoroutineScope, stripeToken: String) {
    // The action is captured before the switch to in-progress, so the amount below is picked for
    // the action as it was when clicked.
    val action = viewModel.action
    Snapshot.withMutableSnapshot {
        viewModel.action = action.toInProgress()
    }
    val walletResponse = viewModel.walletResponseState.filterNotNull().first()
    // The amount depends on the position of the action in WalletViewModel.Action
    val amount: Int? = when (action.ordinal) {
        1 -> viewModel.userRepository.user.filterNotNull().first().monthlyPrice
        3, 5 -> {
            if (viewModel.googlePay) walletResponse.googlePaySaveCardAmount else walletResponse.stripeSaveCardAmount
        }
        // selectedTopUpIndex must lie within options, or this indexing throws.
        9 -> walletResponse.options[viewModel.selectedTopUpIndex].amount
        10 -> viewModel.payAmount
        11 -> viewModel.args.requiredAmount
        else -> -1
    }
    // An unlisted ordinal yields -1, so it resets the action to None and sends no charge, just
    // like a null or zero amount.
    if (amount == null || amount <= 0) {
        Snapshot.withMutableSnapshot {
            viewModel.action = WalletViewModel.Action.None
        }
        return
    }
    viewModel.requestHandler.runRequest(
        scope,
        coroutine = StripeChargeCoroutine(viewModel, stripeToken, amount, null),
        coroutineResponse = StripeChargeResponseCoroutine(viewModel, null),
        actionResponse = StripeChargeAction(viewModel, null),
    )
}
