/*
 * Stores the clicked top-up option's index as the view model's selection, inside a mutable
 * snapshot.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot

internal class OnTopUpOptionClickRef(private val viewModel: WalletViewModel) : (Int) -> Unit {
  override fun invoke(index: Int) {
    Snapshot.withMutableSnapshot {
      viewModel.selectedTopUpIndex = index
    }
  }
}
