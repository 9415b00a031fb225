/*
 * Launches a coroutine that hides the top-up sheet when the current action is None. Any other
 * action leaves the sheet as it is. WalletRoute calls run each time the action changes.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class WalletRouteEffect(

    private val scope: CoroutineScope,
    private val actionState: State<WalletViewModel.Action>,
    private val sheetState: ModalBottomSheetState
) {
    fun run() {
        // Reads the State at call time, so the check uses the latest action.
        if (actionState.value == WalletViewModel.Action.None) {
            scope.launch { TopUpWaitEffect(sheetState).run() }
        }
    }
}
