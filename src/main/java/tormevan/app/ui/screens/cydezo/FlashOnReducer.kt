/*
 * Despite its name, it sets only doneButtonLoading to true and leaves the flash flag and every
 * other field as they were.
 */
package tormevan.app.ui.screens.cydezo

object FlashOnReducer : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        state.copy(
            doneButtonLoading = true
        )
}
