/*
 * Reducer that inverts isFlashOn, so false becomes true, and copy keeps every other state field
 * unchanged.
 */
package tormevan.app.ui.screens.scancode

object ScanCodeFlashToggle : (ScanCodeViewModel.ScanCodeViewState) -> ScanCodeViewModel.ScanCodeViewState {
    override fun invoke(state: ScanCodeViewModel.ScanCodeViewState): ScanCodeViewModel.ScanCodeViewState {
      return state.copy(isFlashOn = !state.isFlashOn)
    }
}
