/*
 * Holds the wallet screen's observed states, its view model, a coroutine scope and the sheet
 * state, so that Content can turn them into the arguments for WalletPaymentSurface. Each State is
 * read during composition, so a change to any of them recomposes this content. When the response
 * or user is missing, fields fall back to null, empty strings, false or 0. A top-up click notifies
 * the model first and then opens the sheet.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.localization.Localization
import tormevan.app.data.payment.WalletResponse
import tormevan.app.data.user.User

@OptIn(ExperimentalMaterialApi::class)
class WalletContentLambda(
    private val model: WalletViewModel,
    private val uiState: State<Localization>,
    private val response: State<WalletResponse?>,
    private val user: State<User?>,
    private val action: State<WalletViewModel.Action>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val viewState: State<WalletViewModel.WalletViewState>
) {
    @Composable
    fun Content() {
        val walletResponse = unwrapResponse(response)
        // Maps the provider string to a type. "STRIPE" becomes Stripe and "NO_PROVIDER" becomes
        // Cash. Any other value, for example "PAYPAL", becomes Web. A null response gives a null
        // type.
        val paymentType = if (walletResponse != null) {
            when (walletResponse.paymentProvider) {
                "STRIPE" -> WalletResponse.PaymentType.Stripe
                "NO_PROVIDER" -> WalletResponse.PaymentType.Cash
                else -> WalletResponse.PaymentType.Web
            }
        } else {
            null
        }
        WalletPaymentSurface(
            uiState.value,
            model::onBackClick,
            paymentType,
            user.value?.points,
            user.value?.name,
            user.value?.email,
            action.value,
            model::onAddCardClick,
            {
                model.onTopUpClick()
                // show() suspends while the sheet animates, so it runs in the scope passed in
                // rather than blocking the click handler.
                scope.launch { sheetState.show() }
            },
            model::onPromoCodeClick,
            model::onPaymentMethodClick,
            model.selectedTopUpOptionIndex.value.toString(),
            response.value?.isTopUpFlowEnabled ?: false,
            viewState.value.autoTopUp,
            model::onAutoTopUpCheckedChange,
            response.value?.autoTopUpValue ?: "",
            response.value?.autoTopUpEndValue ?: "",
            response.value?.inAppGooglePayEnabled ?: false,
            model::onSelectedPaymentMethodClick,
            response.value?.selectedPaymentMethodInfo ?: "",
            user.value?.debt ?: 0,
            model::onPayDebtClick,
        )
    }
}
