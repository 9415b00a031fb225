/*
 * Retake update that drops the current image and hides the done button, leaving currentStep as it
 * is.
 */
package tormevan.app.ui.screens.scanid

object ResetStateUpdate : Function1<ScanIdViewModel.ScanIdViewState, ScanIdViewModel.ScanIdViewState> {
    override fun invoke(incoming: ScanIdViewModel.ScanIdViewState): ScanIdViewModel.ScanIdViewState =
        incoming.copy(image = null, showDoneButton = false)
}
