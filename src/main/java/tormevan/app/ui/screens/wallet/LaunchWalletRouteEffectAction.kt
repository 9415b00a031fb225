/*
 * Hides the given bottom sheet by launching its suspending hide call in the given coroutine scope.
 */
package tormevan.app.ui.screens.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState as e4_2

internal class LaunchWalletRouteEffectAction(
  private val scope: CoroutineScope,
  private val effectState: e4_2,
) : () -> Unit {
  override fun invoke() {
    scope.launch { effectState.hide() }
  }
}
