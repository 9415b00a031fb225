/*
 * Draws one saved payment method as a settings row. The row's selected and processing flags come
 * from comparing the screen's selection with this method's id. A single remembered dismiss state
 * drives both the swipe behind editable rows and SwipeToDismissCoroutine, which is relaunched
 * whenever isVisible changes. DeleteBackground is what appears behind the row while it is swiped.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bottomsheet.LoadingIndicator
import app.bottomsheet.SettingsItem
import app.bottomsheet.SwipeToDismissParams
import app.localization.BaseRepository
import app.theme.content.AccentColor
import paymentmethod.PaymentMethodClickAction
import paymentmethod.SwipeToDismissCoroutine
import paymentmethod.SwipeToDismissStateCallback
import tormevan.app.data.payment.PaymentMethod

/** The screen reads its texts as the repository's translations. */
fun BaseRepository<*>.observeTranslations() = localizationState()

/**
 * One saved method: a tap selects it; an editable one is swiped to the start to delete it, with
 * [deleteLabel] behind it. A spinner shows while its selection is sent, a check once it is the
 * selected one. A deletion that comes back ([isVisible] again) swipes the row back.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentMethodRowContent(
    paymentMethod: PaymentMethod,
    onIdSelected: (String) -> Unit,
    isVisible: Boolean,
    selectedPaymentMethod: PaymentMethodUiState.Content.SelectedPaymentMethod?,
    isEnabled: Boolean,
    paymentMethodTextColor: String,
    onPaymentMethodClick: (PaymentMethod) -> Unit,
    deleteLabel: State<String>,
) {
    val selected = selectedPaymentMethod?.id == paymentMethod.id
    // processing is read only for the selected row. The && stops before the !! whenever selected
    // is false.
    val processing = selected && selectedPaymentMethod!!.isProcessing
    // The state is remembered per row across recompositions. confirmStateChange is asked, with
    // onIdSelected and this method, whether a swipe may settle.
    val dismissState = rememberDismissState(confirmStateChange = SwipeToDismissStateCallback(onIdSelected, paymentMethod))
    // The effect is keyed on isVisible, so it is cancelled and restarted with the new value and
    // the same dismissState each time isVisible changes.
    LaunchedEffect(isVisible) { SwipeToDismissCoroutine(isVisible, dismissState).invoke(this) }
    // The row is disabled while the colour name ends in -in-progress. It is also disabled while
    // isEnabled is true and any selection is being sent, not only this row's. For example, with
    // isEnabled true and another row processing, this row cannot be tapped either.
    SettingsItem(
        title = paymentMethod.title,
        onClick = PaymentMethodClickAction(onPaymentMethodClick, paymentMethod),
        enabled = !paymentMethodTextColor.endsWith("-in-progress") && !(isEnabled && selectedPaymentMethod?.isProcessing == true),
        leadingIcon = {
            when {
                // The spinner is checked first because a row that is processing is also selected,
                // so it would otherwise match the check branch.
                processing -> LoadingIndicator(color = AccentColor)
                selected -> Icon(Icons.Filled.Check, contentDescription = null, tint = AccentColor)
                else -> Box(Modifier.padding(12.dp))
            }
        },
        swipe = if (paymentMethod.isEditable) SwipeToDismissParams(dismissState) { DeleteBackground(deleteLabel.value) } else null,
    )
}

@Composable
private fun RowScope.DeleteBackground(label: String) {
    // This is the red label shown behind the row while it is swiped. It sits at the end side, 16dp
    // in from the edge.
    Box(Modifier.fillMaxSize().padding(horizontal = 16.dp), contentAlignment = Alignment.CenterEnd) {
        Text(label, color = Color.Red)
    }
}
