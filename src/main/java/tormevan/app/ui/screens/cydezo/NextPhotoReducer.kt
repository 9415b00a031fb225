/*
 * Advances one step and shows that step's stored photo, or none. The done button appears when the
 * new step is the last.
 */
package tormevan.app.ui.screens.cydezo

class NextPhotoReducer(
    private val model: CydeZoViewModel,
) : (CydeZoViewModel.ScanIdViewState) -> CydeZoViewModel.ScanIdViewState {

    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState =
        model.photosFlow.value.let { photos ->
            state.copy(
                image = if (state.currentStep < photos.size) {
                    // Step n+1's photo sits at index n, so from step 2 this reads photos[2].
                    photos[state.currentStep]
                } else {
                    null
                },
                currentStep = state.currentStep + 1,
                showDoneButton = model.args.cydeZoTexts.size == state.currentStep + 1,
            )
        }
}
