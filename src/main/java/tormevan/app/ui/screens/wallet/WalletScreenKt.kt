/*
 * WalletRoute collects the view model's flows as lifecycle-aware state. It mounts the Stripe
 * payment view when the provider is "STRIPE" and places the wallet content under a modal top-up
 * sheet. Several paths drive the sheet: a top-up click shows it, while the sheet's close callback,
 * the success dialog and a return to Action.None each hide it. A collector on isLoading starts
 * payment of a required amount. WalletPaymentSurface wraps the content in a full-screen white
 * surface, and TopUpSheet draws the auto top-up switch row with its templated info text.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.AppModalBottomSheetLayout
import components.AppSwitch
import components.AppText
import controls.switchColors
import dialogs.PaymentSuccessDialog
import kotlinx.coroutines.launch
import app.localization.Localization
import tormevan.app.data.payment.WalletResponse
import strings.formatTemplate
import stripe.StripePaymentView
import theme.ColorSwitchThumbOff
import theme.ColorSwitchTrackOff
import theme.ColorTextSecondary
import theme.ColorTitle
import theme.LocalAppColors
import topup.TopUpSheetContent
import utils.SystemBarsColor
import utils.SystemBarsEffect
import utils.rememberLocalizedText

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WalletRoute(
    model: WalletViewModel = hiltViewModel()
) {
    // By default, collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED and keeps the last value otherwise.
    val pageState = model.localizationRepository.localization().collectAsStateWithLifecycle()
    val viewState = model.viewStateFlow().collectAsStateWithLifecycle()
    val response = model.walletResponse.collectAsStateWithLifecycle()
    val action = model.actionFlow.collectAsStateWithLifecycle()
    val payAmount = model.payAmountFlow.collectAsStateWithLifecycle()
    // userFlow holds a flow itself. The inner flow that is current at this composition is the one
    // collected.
    val userState = model.userFlow.value.collectAsStateWithLifecycle()

    // Keyed on the provider string, so the check is recomputed only when that string changes,
    // including when it turns null.
    val isStripe = remember(response.value?.paymentProvider) {
        response.value?.paymentProvider == "STRIPE"
    }

    if (isStripe) {
        // isStripe is true only when the response is present with provider "STRIPE", so the
        // non-null assertion follows from the check above.
        val walletResponse = response.value!!
        // Currency and country codes come from the first top-up option.
        StripePaymentView(
            model.cardPaymentLauncher,
            walletResponse.stripePublicKey,
            walletResponse.options.first().currencyCode,
            walletResponse.merchantName,
            walletResponse.options.first().countryCode,
            model::onStripePaymentMethod,
            model::onStripeUseGooglePay,
            model::onStripePaymentResultSuccess,
            model::onStripePaymentResultError,
            model::onStripePaymentResultError
        )
    }

    val scope = rememberCoroutineScope()
    // With skipHalfExpanded, the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    AppModalBottomSheetLayout(
        sheetContent = {
            TopUpSheetContent(
                pageState.value,
                action.value == WalletViewModel.Action.TopUpInProgress,
                model::onTopUpOptionSelected,
                unwrapResponse(response)?.options ?: emptyList(),
                payAmount.value,
                model::onTopUpConfirm,
                { scope.launch { sheetState.hide() } }
            )
        },
        sheetState = sheetState
    ) {
        WalletContentLambda(model, pageState, response, userState, action, scope, sheetState, viewState).Content()
    }

    // The dialog is shown while paymentSuccessDialog is set. Its LaunchedEffect is keyed on Unit,
    // so it runs once each time this branch enters composition, not on every recomposition.
    if (viewState.value.paymentSuccessDialog != null) {
        PaymentSuccessDialog(
            pageState.value,
            viewState.value.paymentSuccessDialog!!.message,
            model::onPaymentSuccessDialogDismissRequest
        )
        // The top-up sheet is closed while the success dialog is shown
        LaunchedEffect(Unit) {
            sheetState.hide()
        }
    }

    // The collection lasts as long as WalletRoute stays in composition. Every false emitted by
    // isLoading can trigger the required-amount payment again.
    LaunchedEffect(Unit) {
        model.isLoading.collect(PayRequiredCollector(model))
    }

    // Keyed on action.value, so it restarts on every action change. Passing the State itself lets
    // run read the current value.
    LaunchedEffect(action.value) {
        WalletRouteEffect(scope, action, sheetState).run()
    }

    SystemBarsColor(Color.Transparent, true)
    SystemBarsEffect()
}

/**
 * A stateless wrapper that passes every argument unchanged to WalletContent. debt defaults to 0
 * and onPayDebtClick defaults to a no-op.
 */
@Composable
fun WalletPaymentSurface(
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
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        WalletContent(
            localization,
            onBack,
            paymentType,
            points,
            name,
            email,
            action,
            onAddCard,
            onTopUpClick,
            onPromoCodeClick,
            onPaymentMethodClick,
            selectedOptionId,
            isTopUpFlowEnabled,
            autoTopUp,
            onAutoTopUpCheckedChange,
            autoTopUpValue,
            autoTopUpEndValue,
            isInAppGooglePayAllowed,
            onSelectedPaymentMethodClick,
            selectedPaymentMethod,
            debt,
            onPayDebtClick,
        )
    }
}

/**
 * Reads the State's value. Called during composition, the read subscribes the caller to changes.
 */
fun unwrapResponse(state: State<WalletResponse?>): WalletResponse? {
    return state.value
}

/**
 * Draws the auto top-up row: a one-line localized title with a switch, then info text built from
 * the two values.
 */
@Composable
fun TopUpSheet(
    localization: Localization,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    inProgress: Boolean,
    autoTopUpValue: String,
    autoTopUpEndValue: String,
) {
    Column {
        // The title and info texts are looked up by localization key.
        val title = rememberLocalizedText(localization, "wallet.auto.topup.title")
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = title.value,
                modifier = Modifier
                    .padding(top = 15.dp, end = 12.dp, bottom = 15.dp)
                    .weight(1f),
                color = ColorTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp,
                maxLines = 1
            )
            AppSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled && !inProgress,
                colors = switchColors(
                    Color.White,
                    LocalAppColors.current.primary,
                    1.0f,
                    ColorSwitchThumbOff,
                    ColorSwitchTrackOff,
                    1.0f,
                    Color.White,
                    LocalAppColors.current.primary,
                    ColorSwitchThumbOff,
                    ColorSwitchTrackOff
                ),
                inProgress = inProgress
            )
        }
        val info = rememberLocalizedText(localization, "wallet.auto.topup.info")
        AppText(
            text = formatTemplate(info.value, autoTopUpValue, autoTopUpEndValue),
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = ColorTextSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        )
    }
}
