/*
 * Callback for a typed-in code that navigates up and returns a ScanCodeResult under the shared
 * result key.
 */
package tormevan.app.ui.screens.scancode

import app.ui.navigation.NavigationCommand
import app.scancode.ui.ScanCodeResult

internal class ScanCodeCodeEnteredRef(
  private val model: ScanCodeViewModel
) : (String, String) -> Unit {
  /**
   * The second argument is stored as the result's type, and the scan-button flag comes from the
   * view model's args.
   */
  override fun invoke(code: String, bikeId: String) {
    model.navigator().navigate(
      NavigationCommand.NavigateUpWithResult(
          key = "ScanCodeNavigationResult",
          value = ScanCodeResult(
              code = code,
              type = bikeId,
              isFromScanButton = model.args.isFromScanButton
          )
      )
    )
  }
}
