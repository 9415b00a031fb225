/*
 * Clears only the take-picture loading flag, which is used after a capture fails; every other
 * field is unchanged.
 */
package tormevan.app.ui.screens.cydezo

object ClearTakePictureLoadingReducer : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        state.copy(
            takePictureButtonLoading = false
        )
}
