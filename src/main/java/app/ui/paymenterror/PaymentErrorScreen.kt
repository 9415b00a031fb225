package app.ui.paymenterror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel

// EN: Payment error screen shows a simple error dialog and routes back on OK.
// RO: Ecranul de eroare la plata afiseaza un dialog simplu si revine la apasarea OK.
object PaymentErrorScreen {

    @Composable
    fun Content(
        model: PaymentErrorViewModel = viewModel()
    ) {
        // Collected as state so the title and button text recompose whenever the translations emit
        // new values.
        val loc = model.localization.translations().collectAsState()
        val tPaymentError = rememberImageResource(loc.value, "payment.error")
        val tOk = rememberImageResource(loc.value, "alert.ok")

        // Tapping outside and pressing OK both pop the back stack, so the dialog has no other way
        // to close.
        DialogWithActions(
            image = "⚠️",
            title = tPaymentError.value,
            onDismiss = { model.navigation.navigate(NavigationCommand.PopBackStack) },
            positiveText = tOk.value,
            onPositive = { model.navigation.navigate(NavigationCommand.PopBackStack) },
        )
    }
}
