package app.usecases.payment

import app.ui.navigation.Navigator
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/**
 * The taxi-ride source a RentalLocationSource and the taxi ride controller are built with.
 */
class TaxiRideSource(
    val navigator: Navigator,
) {
    /** Tells the rider why a ride request did not go through: the api-error dialog with the answer's title and text. */
    fun notify(title: String?, description: String?) {
        navigator.navigate(app.apierror.route(ApiErrorDialogArgs(message = description, title = title), null))
    }
}
