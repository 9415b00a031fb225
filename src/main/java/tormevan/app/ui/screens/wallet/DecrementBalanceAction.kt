/*
 * Sets the selected top-up index from the loaded wallet response, if there is one, then opens the
 * bottom sheet by launching its suspending show call in the given scope.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState as e4_2

internal class DecrementBalanceAction(
  private val viewModel: WalletViewModel,
  private val scope: CoroutineScope,
  private val effectState: e4_2,
) : () -> Unit {
  override fun invoke() {
    val walletResponse = viewModel.walletResponseState.value
    if (walletResponse != null) {
      // A default option of 3 gives index 2, and a null default gives 0.
      Snapshot.withMutableSnapshot {
        // Selects the option before the response's default one, or the first option
        viewModel.selectedTopUpIndex = walletResponse.defaultOption?.let { it.toInt() - 1 } ?: 0
      }
    }
    scope.launch { effectState.show() }
  }
}
