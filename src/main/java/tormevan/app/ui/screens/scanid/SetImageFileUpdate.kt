/*
 * Stores the taken photo and shows the done button only on the last step, for example when
 * currentStep 2 equals documentUploadCount 2.
 */
package tormevan.app.ui.screens.scanid

import java.io.File

class SetImageFileUpdate(
    private val file: File
) : Function1<ScanIdViewModel.ScanIdViewState, ScanIdViewModel.ScanIdViewState> {
    override fun invoke(incoming: ScanIdViewModel.ScanIdViewState): ScanIdViewModel.ScanIdViewState =
        incoming.copy(
            image = this.file,
            showDoneButton = incoming.currentStep == incoming.documentUploadCount
        )
}
