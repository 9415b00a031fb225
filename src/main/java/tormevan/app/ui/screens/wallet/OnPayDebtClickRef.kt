/*
 * Handles a pay-debt click by setting the view model's action to Debt inside a mutable snapshot,
 * then launching PayDebtCoroutine in the view model's scope.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.payment.PayDebtCoroutine

internal class OnPayDebtClickRef(private val viewModel: WalletViewModel) : () -> Unit {
  override fun invoke() {
    Snapshot.withMutableSnapshot {
      viewModel.action = WalletViewModel.Action.Debt
    }
    viewModel.viewModelScope.launch(block = PayDebtCoroutine(viewModel, null))
  }
}
