/*
 * Handles an optional code string. A non-null value navigates up with a ScanCodeResult under the
 * shared result key, and null hides the bottom sheet.
 */
package tormevan.app.ui.screens.scancode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.navigation.NavigationCommand
import app.scancode.ui.ScanCodeResult
import androidx.compose.material.ModalBottomSheetState as e4_2

internal class ScanCodeResultHandler(
  private val source: e4_2,
  private val scope: CoroutineScope,
  private val viewModel: ScanCodeViewModel
) : (String?) -> Unit {
  override fun invoke(result: String?) {
    if (result != null) {
      // This path leaves the type empty, while the typed-in code path fills it from its second
      // argument.
      viewModel.navigator().navigate(
        NavigationCommand.NavigateUpWithResult(
            key = "ScanCodeNavigationResult",
            value = ScanCodeResult(
                code = result,
                type = "",
                isFromScanButton = viewModel.args.isFromScanButton
            )
        )
      )
    } else {
      // hide() suspends, so it runs in a launched coroutine and the screen stays open.
      scope.launch { source.hide() }
    }
  }
}
