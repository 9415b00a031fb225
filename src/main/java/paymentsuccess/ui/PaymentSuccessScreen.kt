/*
 * Shows the payment-success dialog with a fixed emoji image and a single OK button wired to the
 * view model's onPositiveButtonClick. The title is the args title when it is non-null, and
 * otherwise the localized payment.success text.
 */
package paymentsuccess.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.DialogWithActions
import strings.rememberImageResource
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel

@Composable
fun PaymentSuccessScreen(
    viewModel: PaymentSuccessViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so both labels below recompose whenever localization
    // updates.
    val localization by viewModel.localizationRepository.localizationState()
        .collectAsStateWithLifecycle()
    val paymentSuccess by localization.rememberImageResource("payment.success")
    val alertOk by localization.rememberImageResource("alert.ok")

    // No dismiss or negative handler is passed here, so only onPositive is wired to the view
    // model.
    DialogWithActions(
        image = "\uD83D\uDE0E",
        title = viewModel.args.title ?: paymentSuccess,
        positiveText = alertOk,
        onPositive = viewModel::onPositiveButtonClick,
    )
}
