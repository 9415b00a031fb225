/*
 * Jumps to a chosen step, showing the photo at the given index or none, and shows done only at the
 * last step. The photo list is the snapshot taken when the reducer was built, and the caller
 * passes step-1 as the index.
 */
package tormevan.app.ui.screens.cydezo

import java.io.File

class ShowPhotoAtStepReducer(
    private val index: Int,
    private val photos: List<File>,
    private val step: Int,
    private val model: CydeZoViewModel,
) : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        state.copy(
            image = if (index < photos.size) {
                photos[index]
            } else {
                null
            },
            currentStep = step,
            showDoneButton = model.args.cydeZoTexts.size == step,
        )
}
