package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.Localization
import common.rememberImageResource
import tormevan.app.data.payment.TopUpOption
import tormevan.app.data.payment.WalletResponse
import tormevan.app.data.user.User

/** The wallet's options, under the name the screen reads them. */
val WalletResponse.options: List<TopUpOption> get() = topUpOptions
/** The wallet asks for a payment method before it is paid (its payment_method_flow). */
val WalletResponse.requiresPaymentMethod: Boolean get() = paymentMethodFlow
val TopUpOption.currencyCode: String get() = paymentCurrencyCode
val TopUpOption.countryCode: String get() = paymentCountryCode

/** The rider's points; the user the backend gives carries none, so the wallet shows none. */
val User.points: Int? get() = null

/**
 * The wallet screen in its plainest form: the rider, the payment method, and one button per action
 * the view model offers (top-up only where the flow is on), then the auto top-up row.
 */
@Composable
fun WalletContent(
    localization: Localization,
    onBack: () -> Unit,
    paymentType: WalletResponse.PaymentType?,
    points: Int?,
    name: String?,
    email: String?,
    action: WalletViewModel.Action,
    onAddCard: () -> Unit,
    onTopUpClick: () -> Unit,
    onPromoCodeClick: () -> Unit,
    onPaymentMethodClick: () -> Unit,
    selectedOptionId: String,
    isTopUpFlowEnabled: Boolean,
    autoTopUp: Boolean?,
    onAutoTopUpCheckedChange: (Boolean) -> Unit,
    autoTopUpValue: String,
    autoTopUpEndValue: String,
    isInAppGooglePayAllowed: Boolean,
    onSelectedPaymentMethodClick: () -> Unit,
    selectedPaymentMethod: String,
    debt: Int = 0,
    onPayDebtClick: () -> Unit = {},
) {
    @Composable
    fun Action(key: String, onClick: () -> Unit) =
        TextButton(onClick = onClick) { Text(rememberImageResource(localization, key).value) }
    Column(Modifier.padding(16.dp)) {
        Action("back", onBack)
        Text(listOfNotNull(name, email, points?.toString()).joinToString(" · "))
        if (paymentType != null) Text(paymentType.name)
        if (selectedPaymentMethod.isNotEmpty()) TextButton(onClick = onSelectedPaymentMethodClick) { Text(selectedPaymentMethod) }
        // What the rider owes is paid with the debt's button (WalletScreenContent's "wallet.pay.debt" row).
        if (debt > 0) Action("wallet.pay.debt", onPayDebtClick)
        if (isTopUpFlowEnabled) Action("wallet.topup", onTopUpClick)
        Action("wallet.add.card", onAddCard)
        Action("wallet.promo.code", onPromoCodeClick)
        Action("wallet.payment.methods", onPaymentMethodClick)
        if (autoTopUp != null) {
            TopUpSheet(localization, autoTopUp, onAutoTopUpCheckedChange, true,
                action == WalletViewModel.Action.AutoTopUpInProgress, autoTopUpValue, autoTopUpEndValue)
        }
    }
}
