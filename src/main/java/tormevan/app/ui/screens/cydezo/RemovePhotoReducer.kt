/*
 * Discards the current step's photo: the image and the done button are cleared, and index
 * currentStep-1 is removed from the shared list, which shifts later photos down one place.
 */
package tormevan.app.ui.screens.cydezo

class RemovePhotoReducer(
    private val model: CydeZoViewModel,
) : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        state.copy(
            image = null,
            showDoneButton = false,
        ).also {
            val photos = model.photosFlow.value.toMutableList()
            photos.removeAt(state.currentStep - 1)
            model.photosFlow.value = photos.toList()
        }
}
