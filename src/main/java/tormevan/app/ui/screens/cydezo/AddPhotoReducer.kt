/*
 * Records a saved photo: the state shows it, stops the capture spinner and shows done at the last
 * step, and the file enters the view model's shared photo list.
 */
package tormevan.app.ui.screens.cydezo

import java.io.File

class AddPhotoReducer(
    private val model: CydeZoViewModel,
    private val file: File,
) : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        state.copy(
            image = file,
            showDoneButton = model.args.cydeZoTexts.size == state.currentStep,
            takePictureButtonLoading = false,
        ).also {
            val photos = model.photosFlow.value.toMutableList()
            // Inserts at index currentStep-1 and shifts later photos up; a step past the list's
            // end appends instead.
            if (state.currentStep - 1 < photos.size) {
                photos.add(state.currentStep - 1, file)
            } else {
                photos.add(file)
            }
            model.photosFlow.value = photos.toList()
        }
}
