/*
 * Negates isCameraBack to switch the camera side, copying every other state field unchanged.
 */
package tormevan.app.ui.screens.scanid

object ToggleCameraUpdate : Function1<ScanIdViewModel.ScanIdViewState, ScanIdViewModel.ScanIdViewState> {
    override fun invoke(incoming: ScanIdViewModel.ScanIdViewState): ScanIdViewModel.ScanIdViewState =
        incoming.copy(isCameraBack = !incoming.isCameraBack)
}
