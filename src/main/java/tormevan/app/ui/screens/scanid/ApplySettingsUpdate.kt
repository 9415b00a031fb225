/*
 * Copies the rider settings' documentUploadCount into the scan state; SetImageFileUpdate compares
 * currentStep against it to decide the done button.
 */
package tormevan.app.ui.screens.scanid

import tormevan.app.data.app.RiderSettings

class ApplySettingsUpdate(
    private val settings: RiderSettings
) : Function1<ScanIdViewModel.ScanIdViewState, ScanIdViewModel.ScanIdViewState> {
    override fun invoke(incoming: ScanIdViewModel.ScanIdViewState): ScanIdViewModel.ScanIdViewState =
        incoming.copy(documentUploadCount = this.settings.documentUploadCount)
}
