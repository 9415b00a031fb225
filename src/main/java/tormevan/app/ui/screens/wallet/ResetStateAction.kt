/*
 * Sets the view model's action back to None through setAction, inside a mutable snapshot.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot

internal class ResetStateAction(private val viewModel: WalletViewModel) : () -> Unit {
  override fun invoke() {
    Snapshot.withMutableSnapshot {
      viewModel.setAction(WalletViewModel.Action.None)
    }
  }
}
