/*
 * Marks a capture as in progress by setting only the take-picture loading flag, which
 * ClearTakePictureLoadingReducer and AddPhotoReducer reset.
 */
package tormevan.app.ui.screens.cydezo

object SetTakePictureLoadingReducer : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        state.copy(
            takePictureButtonLoading = true
        )
}
