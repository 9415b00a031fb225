/*
 * Opens a downloaded invoice PDF in an outside viewer app. It asks the view model's navigator to
 * start an activity with an ACTION_VIEW intent, which is built lazily from the context the
 * navigator passes in. If no installed activity can handle the intent, the exception is logged and
 * recorded in telemetry. A toast event then asks the user to install a PDF viewer.
 */
package app.ui.ridehistorydetails

import android.content.Intent
import androidx.core.content.FileProvider
import app.ui.navigation.NavigationCommand
import app.ui.navigation.ToastData
import java.io.File
import logging.Logger2
import telemetry.Telemetry
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel

internal class OpenInvoiceCoroutine(private val viewModel: RideHistoryDetailsViewModel) {
    suspend operator fun invoke(pdfFile: File) {
        viewModel.navigator.navigate(
            NavigationCommand.StartActivity(
                intent = { context ->
                    Intent(Intent.ACTION_VIEW).run {
                        // FileProvider turns the file into a content URI under the given
                        // authority, so the viewer app never gets a raw file path. getUriForFile
                        // throws if that authority is not configured or if the file lies outside
                        // its shared paths.
                        setData(
                            FileProvider.getUriForFile(
                                context,
                                "dunaroll.app.provider",
                                pdfFile,
                            )
                        )
                        // Without this read grant, the receiving app could not open the content
                        // URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                },
                onActivityNotFoundException = { e, _ ->
                    Logger2.error(e)
                    Telemetry.getInstance().recordException(e)
                    viewModel.scope.sendEvent(ToastData("Install a PDF viewer application."))
                }
            )
        )
    }
}
