/*
 * Shows a one-button dialog after a subscription purchase, with its title and button text looked
 * up by key in the view model's localization state; dismissing and pressing the button both call
 * onDone.
 */
package purchasesuccess

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.DialogWithActions
import tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel
import app.ui.base.rememberImageResource

@Composable
fun PurchaseSuccessScreen(
  model: SubscriptionPurchaseSuccessViewModel = hiltViewModel(),
  onDone: () -> Unit,
) {
  // Collected with lifecycle awareness, so both texts recompose whenever the localization state
  // changes.
  val localization = model.localizationRepository.localizationState().collectAsStateWithLifecycle()
  val title = localization.value.rememberImageResource("subscription.purchase.success")
  val ok = localization.value.rememberImageResource("alert.ok")
  DialogWithActions(
    onDismiss = onDone,
    image = "\uD83C\uDF89",
    imageFontSize = 48.sp,
    title = title.value,
    titleFontSize = 18.sp,
    positiveText = ok.value,
    onPositive = onDone,
  )
}
