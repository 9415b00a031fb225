package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel

@Composable
fun PaymentCardAddedDialog(
    model: PaymentCardAddedViewModel = viewModel()
) {
    // Collected as state, so the three texts below recompose when localization emits.
    val localization = model.repository.localization().collectAsState()
    val title =
        localization.value
            .rememberImageResource("alert.save.card.title")
    val body =
        localization.value
            .rememberImageResource("alert.save.card.description")
    val okButton =
        localization.value
            .rememberImageResource("alert.ok")
    // Dismissing and tapping OK both call onDismissRequest.
    DialogWithActions(
        onDismissRequest = model::onDismissRequest,
        icon = "🏅",
        title = title.value,
        body = body.value,
        secondButton = okButton.value,
        onSecondClick = model::onDismissRequest
    )
}
