/*
 * Downloads the invoice from the stored callback URL through the view model's ride history
 * repository and saves it as Invoice.pdf. Invoking it suspends until downloadFile returns.
 */
package app.ui.ridehistorydetails

import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel

internal class DownloadInvoiceCoroutine(
    private val callback: String,
    private val viewModel: RideHistoryDetailsViewModel
) {
    suspend operator fun invoke() = viewModel.rideHistoryRepository.downloadFile(
        url = callback,
        fileName = "Invoice.pdf"
    )
}
