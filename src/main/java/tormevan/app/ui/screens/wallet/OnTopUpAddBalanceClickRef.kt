/*
 * Handles a top-up click by setting the view model's action to TopUp inside a mutable snapshot,
 * then launching TopUpAddBalanceAction in the view model's scope.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.payment.TopUpAddBalanceAction

internal class OnTopUpAddBalanceClickRef(private val viewModel: WalletViewModel) : () -> Unit {
  override fun invoke() {
    Snapshot.withMutableSnapshot {
      viewModel.action = WalletViewModel.Action.TopUp
    }
    viewModel.viewModelScope.launch(block = TopUpAddBalanceAction(viewModel, null))
  }
}
