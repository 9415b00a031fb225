/*
 * Renders the payment-method screen in Compose. PaymentMethodScreen collects the view model's
 * flows for UI state, translations, pending-deletion ids and the selected method name, then hands
 * them and the view model's callbacks to PaymentMethodContent. PaymentMethodContent picks a loader
 * or the list from the UI state. When any add option comes from the STRIPE provider, it mounts
 * StripeHost and holds the list back until the host reports whether Google Pay is ready.
 * PaymentMethodsList draws saved methods, animating out those pending deletion, then the add
 * options through AddPaymentMethodRow, with each row's enabled and spinner state taken from the
 * shared marker string and the selected method's processing flag.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import tormevan.app.data.payment.PaymentMethod as StripePaymentMethod
import components.LoadingContent
import app.bottomsheet.LoadingIndicator
import components.SettingsItem
import components.TopBar
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.PaymentMethod
import stripe.StripeHandler
import stripe.StripeHost
import app.theme.content.AccentColor
import app.localization.Localization as Translations
import common.SetStatusBarColor
import localization.rememberTranslation

/**
 * Draws one add option as a SettingsItem with its icon loaded asynchronously from
 * addPaymentMethod.icon. A click hands the whole AddPaymentMethod back to the caller, and
 * isEnabled is passed through unchanged.
 */
@Composable
fun AddPaymentMethodRow(
    addPaymentMethod: AddPaymentMethod,
    paymentMethodTextColor: String,
    onPaymentMethodClick: (AddPaymentMethod) -> Unit,
    isEnabled: Boolean,
) {
    // The row is marked as selected while its action is in progress
    val isSelected = remember(addPaymentMethod, paymentMethodTextColor) {
        // paymentMethodTextColor carries a marker string here, not a colour. The row is selected
        // only when that string equals what PaymentMethodViewModel.appendInProgress returns for
        // this row's own action, so rows with other actions stay unselected. The result is
        // recomputed whenever the option or the marker changes.
        paymentMethodTextColor == PaymentMethodViewModel.appendInProgress(addPaymentMethod.action)
    }
    SettingsItem(
        title = addPaymentMethod.title,
        onClick = { onPaymentMethodClick(addPaymentMethod) },
        enabled = isEnabled,
        isSelected = isSelected,
        trailingContent = {
            if (isSelected) {
                // Only the selected row gets the accent-coloured spinner in its trailing slot;
                // other rows leave that slot empty.
                LoadingIndicator(color = AccentColor)
            }
        },
        description = null,
        fontSize = 16.sp,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
        lineHeight = 22.sp,
        leadingIcon = {
            val painter = rememberAsyncImagePainter(model = addPaymentMethod.icon)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp).size(27.dp),
            )
        },
    )
}

/**
 * Gets its view model from Hilt by default. args.closeButton reaches the content as isLoading, and
 * hasAmount reaches it as isEnabled, which later picks the title and gates the add rows.
 */
@Composable
fun PaymentMethodScreen(model: PaymentMethodViewModel = hiltViewModel()) {
    // Each flow is collected only while the lifecycle is at least started, so values arriving in
    // the background show up on return.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val translations by model.merchantState.observeTranslations().collectAsStateWithLifecycle()
    // requestStateFlow supplies the ids of methods being deleted, and selectedMethodName becomes
    // the marker string passed down as paymentMethodTextColor.
    val pendingDeletionIds by model.requestStateFlow.collectAsStateWithLifecycle()
    val selectedPaymentMethod by model.selectedMethodName.collectAsStateWithLifecycle()

    PaymentMethodContent(
        translations = translations,
        onBackClick = model::onBackButtonPressed,
        paymentMethodsState = uiState,
        onPaymentMethodClick = model::onPaymentMethodClick,
        onSwipeToDelete = model::onSwipeToDelete,
        pendingDeletionIds = pendingDeletionIds,
        onAddPaymentMethodClick = model::onAddPaymentMethodClick,
        stripeHandler = model.stripeHandler,
        onStripePaymentMethod = model::onStripePaymentMethod,
        onStripePaymentResultSuccess = model::onStripePaymentResultSuccess,
        onStripePaymentResultError = model::onStripePaymentResultError,
        onStripePaymentResultCanceled = model::onStripePaymentResultCanceled,
        paymentMethodTextColor = selectedPaymentMethod,
        isLoading = model.args.closeButton,
        isEnabled = model.hasAmount
    )
    SetStatusBarColor(androidx.compose.ui.graphics.Color.Transparent, true)
}

/**
 * Holds no state of its own except the Google Pay readiness flag. onStripeLaunched defaults to a
 * no-op, and PaymentMethodScreen does not supply it.
 */
@Composable
fun PaymentMethodContent(
    translations: Translations,
    onBackClick: () -> Unit,
    paymentMethodsState: PaymentMethodUiState,
    onPaymentMethodClick: (PaymentMethod) -> Unit,
    onSwipeToDelete: (String) -> Unit,
    pendingDeletionIds: List<String>,
    onAddPaymentMethodClick: (AddPaymentMethod) -> Unit,
    stripeHandler: StripeHandler,
    onStripePaymentMethod: (StripePaymentMethod) -> Unit,
    onStripeLaunched: () -> Unit = {},
    onStripePaymentResultSuccess: (String) -> Unit,
    onStripePaymentResultError: () -> Unit,
    onStripePaymentResultCanceled: () -> Unit,
    paymentMethodTextColor: String,
    isLoading: Boolean,
    isEnabled: Boolean
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = androidx.compose.ui.graphics.Color.White,
    ) {
        Column {
            // With an amount to pay (isEnabled true) the title uses the
            // "payment.methods.title.pay" key; otherwise it uses "wallet.payment.method". It is
            // recomputed only when either input changes.
            val title = remember(isEnabled, translations) {
                if (isEnabled) translations.get("payment.methods.title.pay") else translations.get("wallet.payment.method")
            }
            TopBar(title, onBackClick, isLoading)
            // Only this body scrolls, so the top bar stays fixed. Navigation-bar padding keeps the
            // last rows clear of the system bar.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).navigationBarsPadding(),
            ) {
                // Loading shows a loader and Content shows the list, while any other state leaves
                // the body empty.
                when (paymentMethodsState) {
                    PaymentMethodUiState.Loading -> {
                        LoadingContent()
                    }

                    is PaymentMethodUiState.Content -> {
                        // True when at least one add option has the provider exactly "STRIPE". It
                        // is recomputed only when the add-option list changes.
                        val hasStripe = remember(paymentMethodsState.addPaymentMethods) {
                            paymentMethodsState.addPaymentMethods.firstOrNull { it.provider == "STRIPE" } != null
                        }
                        // Stays null until the Stripe host reports whether Google Pay is available
                        val isGooglePayReady = remember { mutableStateOf<Boolean?>(null) }
                        if (hasStripe) {
                            // Remembered against the state holder, so StripeHost gets the same
                            // lambda instance on every recomposition. The flag lives inside the
                            // Content branch, so leaving that branch, for example through Loading,
                            // resets it to null.
                            val onGooglePayReady = remember(isGooglePayReady) {
                                { ready: Boolean -> isGooglePayReady.value = ready }
                            }
                            // Composed only when a Stripe option exists. It receives the
                            // publishable key, ephemeral key, customer id and client secret from
                            // the state, plus the view model's result callbacks.
                            StripeHost(
                                stripeHandler,
                                paymentMethodsState.stripePublishableKey,
                                paymentMethodsState.stripeEphemeralKey,
                                paymentMethodsState.stripeCustomerId,
                                paymentMethodsState.stripeClientSecret,
                                onStripePaymentMethod,
                                onStripeLaunched,
                                onStripePaymentResultSuccess,
                                onStripePaymentResultError,
                                onStripePaymentResultCanceled,
                                onGooglePayReady,
                            )
                        }
                        // With Stripe present and readiness still unknown, the loader replaces the
                        // whole list. Once the host reports true or false, the list appears.
                        // Without Stripe the list shows at once and readiness is treated as false.
                        if (hasStripe && isGooglePayReady.value == null) {
                            LoadingContent()
                        } else {
                            // onSwipeToDelete travels down as onIdSelected and is only forwarded
                            // to each saved-method row.
                            PaymentMethodsList(
                                paymentMethods = paymentMethodsState.paymentMethods,
                                selectedPaymentMethod = paymentMethodsState.selectedPaymentMethod,
                                addPaymentMethods = paymentMethodsState.addPaymentMethods,
                                onPaymentMethodClick = onPaymentMethodClick,
                                translations = translations,
                                onIdSelected = onSwipeToDelete,
                                pendingDeletionIds = pendingDeletionIds,
                                onAddPaymentMethodClick = onAddPaymentMethodClick,
                                paymentMethodTextColor = paymentMethodTextColor,
                                isEnabled = isEnabled,
                                isGooglePayReady = isGooglePayReady.value ?: false
                            )
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }
}

@Composable
fun PaymentMethodsList(
    paymentMethods: List<PaymentMethod> = emptyList(),
    selectedPaymentMethod: PaymentMethodUiState.Content.SelectedPaymentMethod? = null,
    addPaymentMethods: List<AddPaymentMethod> = emptyList(),
    onPaymentMethodClick: (PaymentMethod) -> Unit,
    translations: Translations,
    onIdSelected: (String) -> Unit,
    pendingDeletionIds: List<String>,
    onAddPaymentMethodClick: (AddPaymentMethod) -> Unit,
    paymentMethodTextColor: String,
    isEnabled: Boolean,
    isGooglePayReady: Boolean
) {
    // A plain Column rather than a lazy list, so every row is composed at once inside the parent's
    // vertical scroll.
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        // The delete label is resolved once and shared by all saved-method rows.
        val deleteLabel = rememberTranslation(translations, "payment.method.delete")

        // Existing payment methods
        paymentMethods.forEach { paymentMethod ->
            // Hidden while a deletion of this method is pending
            val visible = remember(pendingDeletionIds, paymentMethod) {
                // Turns false as soon as this method's id appears in pendingDeletionIds. The row
                // then shrinks away over 300 ms after a 200 ms delay, set by tween(300, 200).
                !pendingDeletionIds.contains(paymentMethod.id)
            }
            AnimatedVisibility(
                visible = visible,
                exit = shrinkVertically(animationSpec = tween(300, 200)),
            ) {
                // The same visibility flag also goes into the row itself as isVisible.
                PaymentMethodRowContent(
                    paymentMethod = paymentMethod,
                    onIdSelected = onIdSelected,
                    isVisible = visible,
                    selectedPaymentMethod = selectedPaymentMethod,
                    isEnabled = isEnabled,
                    paymentMethodTextColor = paymentMethodTextColor,
                    onPaymentMethodClick = onPaymentMethodClick,
                    deleteLabel = deleteLabel
                )
            }
        }

        // Add payment method section
        Spacer(modifier = Modifier.height(10.dp))

        // An option is skipped only when all three conditions hold: provider STRIPE, action
        // GOOGLE_PAY, and readiness false. A STRIPE option with any other action is always shown.
        addPaymentMethods.forEach { addPaymentMethod ->
            // Google Pay through Stripe is only offered once it is known to be available
            if (addPaymentMethod.provider != "STRIPE" || addPaymentMethod.action != "GOOGLE_PAY" || isGooglePayReady) {
                // isProcessing serves only as a remember key; the block below reads
                // selectedPaymentMethod directly.
                val isProcessing = selectedPaymentMethod?.isProcessing
                val isRowEnabled = remember(paymentMethodTextColor, isProcessing, isEnabled) {
                    // Any marker ending in "-in-progress" disables every add row. Otherwise the
                    // selected method's processing blocks rows only when isEnabled is true. For
                    // example, isEnabled true with processing true gives false, while isEnabled
                    // false with processing true gives true.
                    !paymentMethodTextColor.endsWith("-in-progress") &&
                        (!isEnabled || !(selectedPaymentMethod != null && selectedPaymentMethod.isProcessing))
                }
                AddPaymentMethodRow(
                    addPaymentMethod = addPaymentMethod,
                    paymentMethodTextColor = paymentMethodTextColor,
                    onPaymentMethodClick = onAddPaymentMethodClick,
                    isEnabled = isRowEnabled
                )
            }
        }
    }
}
