/*
 * Flips the flash flag on each application, so applying it twice restores the original value.
 */
package tormevan.app.ui.screens.cydezo

object ToggleFlashReducer : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        state.copy(
            isFlashOn = !state.isFlashOn
        )
}
