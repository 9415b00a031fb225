/*
 * Shows the cancel-reservation confirmation dialog. Localized strings come from the view model's
 * service as Compose state, and four texts are looked up from them by key. The buttons call the
 * view model's dismiss handler and navigator. Confirming pops the back stack up to and including
 * the cancel-reservation route and passes back a result under CancelReservationKeys.resultKey.
 */
package app.ui.reservationcancel

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel
import androidx.compose.runtime.collectAsState

@Composable
fun showCancelReservationDialog(
    model: CancelReservationViewModel = viewModel()
) {
    // Collecting as state makes the dialog recompose with fresh texts whenever the localization
    // source emits a new value.
    val localizedStrings = model.service.localizationState().collectAsState()
    
    // Each lookup is given the current collected value, so a new localization value leads to fresh
    // lookups on the next recomposition.
    val title = rememberImageResource(localizedStrings.value, "alert.reserve.cancel.title")
    val description = rememberImageResource(localizedStrings.value, "alert.reserve.cancel.description")
    val cancelText = rememberImageResource(localizedStrings.value, "alert.reserve.cancel.submit")
    val closeText = rememberImageResource(localizedStrings.value, "close.button")
    
    // Dismissing and the neutral close button both call onDismissRequest; only the positive button
    // navigates.
    DialogWithActions(
        onDismiss = { model.onDismissRequest() },
        image = "\u23f1\ufe0f",
        title = title.value,
        message = description.value,
        neutralText = closeText.value,
        onNeutral = { model.onDismissRequest() },
        onPositive = {
            model.navigator.navigate(
                NavigationCommand.PopBackStackUpTo(
                    route = "cancelReservationRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationCommand.NavigationResultItem(
                        CancelReservationKeys.resultKey,
                        "CancelReservationNavigationResult",
                        null
                    )
                )
            )
        },
        positiveText = cancelText.value,
    )
}
