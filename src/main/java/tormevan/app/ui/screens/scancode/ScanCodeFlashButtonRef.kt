/*
 * Flash-button callback that passes the ScanCodeFlashToggle reducer to the view model, with a null
 * name.
 */
package tormevan.app.ui.screens.scancode

internal class ScanCodeFlashButtonRef(
  private val model: ScanCodeViewModel
) : () -> Unit {
  override fun invoke() {
    model.updateState(name = null, reducer = ScanCodeFlashToggle)
  }
}
