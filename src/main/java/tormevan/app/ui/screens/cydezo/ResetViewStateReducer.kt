/*
 * Clears only doneButtonLoading; the step, the image and the other flags stay as they are.
 */
package tormevan.app.ui.screens.cydezo

object ResetViewStateReducer : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        state.copy(
            doneButtonLoading = false
        )
}
