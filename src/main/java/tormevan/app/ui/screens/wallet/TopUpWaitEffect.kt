/*
 * Hides the given modal bottom sheet. hide() suspends, so run must be called from a coroutine.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class TopUpWaitEffect(private val sheetState: ModalBottomSheetState) {

    suspend fun run() {
        sheetState.hide()
    }
}
