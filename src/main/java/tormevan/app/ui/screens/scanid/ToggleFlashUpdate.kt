/*
 * Negates isFlashOn on each call, so two calls restore it; other state fields are copied
 * unchanged.
 */
package tormevan.app.ui.screens.scanid

object ToggleFlashUpdate : Function1<ScanIdViewModel.ScanIdViewState, ScanIdViewModel.ScanIdViewState> {
    override fun invoke(incoming: ScanIdViewModel.ScanIdViewState): ScanIdViewModel.ScanIdViewState =
        incoming.copy(isFlashOn = !incoming.isFlashOn)
}
