package app.cydezo

import app.apierror.route
import errors.ServerException
import tormevan.app.ui.screens.cydezo.CydeZoViewModel
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/**
 * The photo screen's end-ride error handler, as EndRideErrorHandler is the end-ride screen's: an
 * outdated-location answer shows the server's message in the error dialog, which hands back the
 * view model's locationOutdatedResultKey; any other error is left to the default handling.
 */
class EndRideFailureCoroutine(private val model: CydeZoViewModel) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean {
        if (error is ServerException && error.errorResponse.isUserLocationOutdated) {
            model.navigator().sendEvent(route(ApiErrorDialogArgs(
                message = error.errorResponse.message,
                emoji = "\ud83d\udce1",
                resultCode = model.locationOutdatedResultKey,
            ), null))
            return true
        }
        return false
    }
}
