/*
 * Builds the Compose screen where a user types or scans a promo code and submits it.
 * AddPromoCodeScreen collects three flows from AddPromoCodeViewModel (localization, current input
 * and view state) and hands plain values and callbacks down to PromoCodeContent, which lays out
 * the title bar, info text, input field and submit button. Each edit goes back through
 * setPromoCode and returns as the new promoCode value. When the view state marks the redeemed
 * dialog visible, the dialog is shown, and dismissing it applies ResetErrorState through
 * updateState, which hides it again.
 */
package tormevan.app.ui.screens.addpromocode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import common.SystemBarColor
import localization.rememberTranslation
import components.PrimaryButton as AddPromoCodeActionComposable
import androidx.compose.material.OutlinedTextField as AddPromoCodeContentComposable
import components.TopBar as PromoLabelComposable
import app.localization.Localization
import modifiers.imeInsetsPadding
import modifiers.navigationInsetsPadding
import app.theme.content.ColorPalette
import app.data.PromoCodeRedeemedDialog

@Composable
fun AddPromoCodeScreen(model: AddPromoCodeViewModel = viewModel()) {
    // Each collectAsState recomposes the screen whenever its flow emits, so text, input and
    // loading state stay in step with the view model.
    val state by model.navigator.localization.collectAsState()
    val promoCode by model.promoCodeInput.collectAsState()
    // Supplies the submit button's loading flag and the dialog's visibility and message.
    val viewState by model.viewState().collectAsState()
    PromoCodeContent(
        localization = state,
        promoCode = promoCode,
        onPromoCodeValueChange = { model.setPromoCode(it) },
        onSubmitButtonClick = { model.onSubmitButtonClick(null, "") },
        isSubmitButtonLoading = viewState.isSubmitButtonLoading,
        onBackButtonClick = { model.onBackButtonClick() },
        onScanButtonClick = { model.onScanButtonClick() }
    )
    if (viewState.promoCodeRedeemedDialogData.isVisible) {
        // Dismissing passes ResetErrorState, which copies the current state with the dialog data
        // replaced by an invisible one, so the next emission removes the dialog and keeps the rest
        // of the state.
        PromoCodeRedeemedDialog(viewState.promoCodeRedeemedDialogData.message, {
            model.updateState(null, ResetErrorState)
        }, state)
    }
    SystemBarColor(Color.Transparent, true)
}

@Composable
fun PromoCodeContent(
    localization: Localization,
    promoCode: String,
    onPromoCodeValueChange: (String) -> Unit,
    onSubmitButtonClick: () -> Unit,
    isSubmitButtonLoading: Boolean,
    onBackButtonClick: () -> Unit,
    onScanButtonClick: () -> Unit,
) {
    // A white surface fills the whole screen behind the title bar and the form.
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            // The title bar shows the "promo.code.title" translation, and its back action goes
            // straight to the caller's callback.
            PromoLabelComposable(rememberTranslation(localization, "promo.code.title").value, onBackButtonClick)
            // The 24dp side padding is applied before verticalScroll, so scrolled content keeps
            // its side margins, and the inset modifiers come after the scroll.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, end = 24.dp)
                    .verticalScroll(rememberScrollState())
                    .imeInsetsPadding()
                    .navigationInsetsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.weight(1f))
                Text(
                    text = rememberTranslation(localization, "promo.code.info").value,
                    fontSize = 16.sp,
                    color = ColorPalette.infoText,
                    modifier = Modifier.padding(top = 24.dp),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
                PromoCodeField(
                    label = rememberTranslation(localization, "promo.placeholder").value,
                    promoCode = promoCode,
                    onValueChange = onPromoCodeValueChange,
                    onScanButtonClick = onScanButtonClick
                )
                Spacer(Modifier.weight(1f))
                SubmitButton(
                    rememberTranslation(localization, "promo.submit").value,
                    promoCode,
                    onSubmitButtonClick,
                    isSubmitButtonLoading
                )
                // Adds 10dp under the button, on top of the button's own 20dp bottom padding.
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}

@Composable
fun SubmitButton(
    label: String,
    promoCode: String,
    onClick: Function0<Unit>,
    isLoading: Boolean
) {
    // The button is enabled only while the input is non-empty: "" gives a disabled button, while
    // "A" or even " " enables it. isLoading is passed through unchanged.
    AddPromoCodeActionComposable(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 20.dp),
        enabled = promoCode.isNotEmpty(),
        text = label,
        isLoading = isLoading
    )
}

@Composable
fun PromoCodeField(
    label: String,
    promoCode: String,
    onValueChange: Function1<String, Unit>,
    onScanButtonClick: Function0<Unit>
) {
    // The focus manager is used only by the Done action to clear focus from the field.
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()
    // The field is controlled: it shows only the promoCode it receives, and typed text appears
    // once the caller passes the updated value back in. Characters capitalization only asks the
    // keyboard for upper case and does not change text that arrives in lower case.
    AddPromoCodeContentComposable(
        value = promoCode,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp)
            .focusRequester(focusRequester),
        label = { Text(label) },
        trailingIcon = {
            IconButton(onClick = onScanButtonClick) {
                // Tapping the trailing scanner icon calls onScanButtonClick. The icon has no
                // content description.
                Icon(Icons.Filled.QrCodeScanner, contentDescription = null)
            }
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
    // Focus the field once it is first shown.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
