/*
 * Shows a reservation dialog whose texts come from the view model's localization state, and turns
 * each button or dismissal into a navigation event. The view model supplies localization, the
 * vehicle arguments and the navigator. Every action pops back past the reservation route. Only the
 * positive action attaches a result, which carries the vehicle id under the
 * "ReservationNavigationResult" key.
 */
package app.reservation.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.DialogWithActions
import app.flow.MediaFormats.formatSafely
import app.ui.navigation.NavigationCommand
import localization.rememberTranslation
import tormevan.app.ui.screens.reservation.ReservationViewModel

internal object ReservationDialog {
    @Composable
    fun showDialog(model: ReservationViewModel = hiltViewModel()) {
        // Collected with lifecycle awareness, so the texts below are rebuilt whenever the
        // localization state changes.
        val localization by model.service.localizationState().collectAsStateWithLifecycle()

        val title = rememberTranslation(localization, "alert.reserve.title")
        // Recomputed only when localization changes. A missing vehicle name or a missing number of
        // minutes becomes an empty string before formatting.
        val description = remember(localization) {
            formatSafely(
                localization.getString("alert.reserve.description"),
                model.args.vehicleName ?: "",
                model.args.reservationMinutes ?: ""
            )
        }
        val submit = rememberTranslation(localization, "alert.reserve.submit")
        val close = rememberTranslation(localization, "close.button")

        // Dismissing and the neutral button pop the same way, up to and including the reservation
        // route, and send no result.
        DialogWithActions(
            onDismiss = {
                model.navigator.sendEvent(
                    NavigationCommand.PopBackStackUpTo(
                        route = "reservationRoute/{argumentPlaceholder}",
                        inclusive = true
                    )
                )
            },
            image = "⏱️",
            title = title.value,
            message = description,
            neutralText = close.value,
            onNeutral = {
                model.navigator.sendEvent(
                    NavigationCommand.PopBackStackUpTo(
                        route = "reservationRoute/{argumentPlaceholder}",
                        inclusive = true
                    )
                )
            },
            positiveText = submit.value,
            onPositive = {
                model.navigator.sendEvent(
                    NavigationCommand.PopBackStackUpTo(
                        route = "reservationRoute/{argumentPlaceholder}",
                        inclusive = true,
                        result = NavigationCommand.NavigationResultItem(
                            "ReservationNavigationResult",
                            ReservationResult(model.args.vehicleId),
                            null
                        )
                    )
                )
            }
        )
    }
}
