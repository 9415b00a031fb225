/*
 * Reacts to the answer of a ride request by sending navigation events and notices through the
 * controller's navigator and error notifier. A success either confirms a scheduled ride with a
 * localized dialog, then calls onSuccess with null and resets the controller, or starts the search
 * timer for the new ride and passes its id on. An error is routed by its action string: an expired
 * session reloads the classes for the current route, wallet and payment-method actions open those
 * screens, and anything else is shown as a plain notice.
 */
package tormevan.app.ui.screens.home.taxi

import app.ui.taxi.NoOpActionTwo as NoOpOnFinished
import app.ui.taxi.NoOpActionOne as NoOpOnSuccess
import dialogs.route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import app.taxi.repository.RequestRideResponse
import tormevan.app.data.taxi.TaxiRequestRideResponseError
import tormevan.app.data.taxi.TaxiRequestRideResponseSuccess
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import wallet.walletRoute

/**
 * The scope is used only to reload taxi classes after an expired session.
 */
class RequestRideResponseHandler(
    val controller: RequestTaxiRideController,
    val onSuccess: (requestRideId: Int?) -> Unit,
    val scope: CoroutineScope
) {
    /**
     * Suspends while reading the localized strings and during the short pauses after opening the
     * wallet or payment method.
     */
    suspend fun handle(response: RequestRideResponse) {
        when(response) {
            is TaxiRequestRideResponseSuccess -> {
                // A scheduled ride skips the search timer and shows a success dialog whose text
                // comes from the first emitted localization.
                if (response.scheduledRide){
                    controller.navigator.sendEvent(
                        ApiErrorDialogArgs(
                            title = controller.stringsProvider.localization().first().getString("taxi.scheduled.ride.message.success"),
                            emoji = "\uD83E\uDD73"
                        ).route(null)
                    )
                    // onSuccess runs before reset, while the controller still holds the route,
                    // classes and schedule.
                    onSuccess(null)
                    controller.reset()
                } else {
                    // The search time for this ride starts at zero, and the controller's state is
                    // left as it is.
                    controller.lookingForTaxi.updateSearchTime(response.rideId,0)
                    onSuccess(response.rideId)
                }
            }

            is TaxiRequestRideResponseError -> {
                // Actions are matched as exact strings; any other action, including an unknown
                // one, ends in a plain notice.
                when (response.action) {
                    "SESSION_EXPIRED" -> {
                        controller.errorNotifier.notify(
                            title = response.messageTitle,
                            description = response.message
                        )
                        // reload the classes for the current route
                        controller.startEndPlace.value?.let {
                            // With no-op callbacks only the controller's own state is refreshed;
                            // nothing is reloaded if no route is stored.
                            controller.requestTaxiClasses(
                                scope = scope,
                                start = it.start,
                                end = it.end,
                                onSuccess = NoOpOnSuccess,
                                onFinished = NoOpOnFinished,
                            )
                        }
                    }

                    "OPEN_WALLET" -> {
                        // The wallet screen is opened first and the notice follows it.
                        controller.navigator.sendEvent(
                            WalletArgs(
                                controlFlow = "TAXI"
                            ).walletRoute()
                        )
                        controller.errorNotifier.notify(
                            title = response.messageTitle,
                            description = response.message
                        )
                        // handle returns only after a 500 ms pause.
                        delay(500)
                    }

                    "OPEN_PAYMENT_METHOD" -> {
                        // The message title becomes the button text and the message the
                        // description; no payment intent key is passed.
                        controller.paymentNavigator.openPaymentMethod(
                            controlFlow = "TAXI",
                            description = response.message,
                            buttonText = response.messageTitle,
                            paymentIntentKey = null
                        )
                        delay(500)
                    }

                    else -> {
                        controller.errorNotifier.notify(
                            title = response.messageTitle,
                            description = response.message
                        )
                    }
                }
            }
        }
    }
}
