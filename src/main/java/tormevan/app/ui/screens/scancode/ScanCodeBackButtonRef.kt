/*
 * Back-button callback that asks the view model's navigator to pop the back stack to the scan-code
 * route pattern.
 */
package tormevan.app.ui.screens.scancode

import app.ui.navigation.NavigationCommand

internal class ScanCodeBackButtonRef(
  private val model: ScanCodeViewModel
) : () -> Unit {
  override fun invoke() {
    model.navigator().navigate(
      NavigationCommand.PopBackStackUpTo("scanCodeRoute/{argumentPlaceholder}", true)
    )
  }
}
