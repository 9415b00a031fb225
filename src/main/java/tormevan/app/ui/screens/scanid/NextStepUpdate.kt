/*
 * Moves to the next scan step by clearing the held image and incrementing currentStep, so step 1
 * becomes 2.
 */
package tormevan.app.ui.screens.scanid

object NextStepUpdate : Function1<ScanIdViewModel.ScanIdViewState, ScanIdViewModel.ScanIdViewState> {
    override fun invoke(incoming: ScanIdViewModel.ScanIdViewState): ScanIdViewModel.ScanIdViewState =
        incoming.copy(image = null, currentStep = incoming.currentStep + 1)
}
