/*
 * Builds the phone confirmation screen and wires it to the screen's view model and the SMS
 * Retriever API. PhoneConfirmationRoute collects the view model's state, translations, resend
 * timer and per-digit code as lifecycle-aware state, then passes them to the stateless
 * PhoneConfirmationContent. The content stacks a title bar, an info line, one input box per code
 * digit, an optional resend control and a confirm button. Every digit edit goes back to the view
 * model with its index, and keyboard focus is moved to the first empty digit. While the route is
 * composed, an SMS broadcast receiver from the view model is registered, and SMS retrieval is
 * started.
 */
package tormevan.app.ui.screens.phoneconfirmation

import android.content.IntentFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.SetSystemBarsColor
import base.translatedString
import com.google.android.gms.auth.api.phone.SmsRetriever
import components.PageCard
import components.PageSurface
import components.TopBar
import localization.Translations
import logging.Logger
import theme.FieldBackground
import theme.TextPrimary

@Composable
fun ConfirmButton(
    isLoading: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    text: String
) {
    // A full-width PageSurface with fixed top and bottom padding; the enabled and loading flags
    // pass through unchanged.
    PageSurface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 30.dp),
        enabled = enabled,
        text = text,
        isLoading = isLoading
    )
}

@Composable
internal fun PhoneConfirmationRoute(
    viewModel: PhoneConfirmationViewModel = hiltViewModel(),
) {

    val context = LocalContext.current
    val state by viewModel.state().collectAsStateWithLifecycle()
    val strings by viewModel.localization.translations().collectAsStateWithLifecycle()
    val smsCodeResendTimer by viewModel.smsCodeResendTimer.collectAsStateWithLifecycle()
    val smsCode by viewModel.smsCodeState.collectAsStateWithLifecycle()

    // One focus requester per code digit
    val focusRequesters = remember {
        mutableListOf<FocusRequester>().apply {
            // The list is sized once, from the code length at first composition. SmsCodeFields
            // indexes it by digit position, so the code list has to keep that same length.
            repeat(smsCode.size) { add(FocusRequester()) }
        }
    }

    // The arguments are positional, so their order has to match the parameter order of
    // PhoneConfirmationContent exactly.
    PhoneConfirmationContent(
        strings,
        viewModel::onBackButtonClick,
        viewModel.argument.phoneNumber,
        viewModel.argument.code,
        smsCode,
        viewModel::onSmsCodeValueChange,
        focusRequesters,
        smsCodeResendTimer,
        state.isResendLoading,
        viewModel::onResendClick,
        state.isContinueButtonLoading,
        viewModel::onContinueButtonClick,
        state.isContinueButtonEnabled
    )

    SetSystemBarsColor(Color.Transparent, true)

    // Keyed on the context, so the receiver is registered on entry, unregistered on dispose, and
    // registered again if the context changes. The SEND_PERMISSION argument only accepts
    // broadcasts from senders holding that permission. The null scheduler delivers them on the
    // main thread.
    DisposableEffect(context) {
        val receiver = viewModel.smsCodeReceiver
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        context.registerReceiver(
            receiver, intentFilter,
            SmsRetriever.SEND_PERMISSION, null
        )
        Logger.log("Registered")

        onDispose {
            context.unregisterReceiver(receiver)
        }
    }

    // Starts listening for the verification SMS
    LaunchedEffect(context) {
        // Once started, the retrieved message arrives as the SMS_RETRIEVED_ACTION broadcast
        // handled by the receiver registered above. This chain only logs success and leaves
        // failures with no visible effect.
        SmsRetriever.getClient(context)
            .startSmsRetriever()
            .addOnSuccessListener(PhoneConfirmationSuccessLogger)
            .addOnFailureListener { }
    }
}

@Composable
internal fun PhoneConfirmationContent(
    strings: Translations,
    onNavigationPressed: () -> Unit,
    phoneNumber: String,
    code: String,
    smsCode: List<Char?>,
    onSmsCodeValueChange: (index: Int, value: String) -> Unit,
    fields: List<FocusRequester>,
    resendTimer: Int,
    isResendLoading: Boolean,
    onResendClick: () -> Unit,
    isContinueButtonLoading: Boolean,
    onContinueClick: () -> Unit,
    isContinueButtonEnabled: Boolean
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            TopBar(translatedString(strings, "confirmation.title").value, onNavigationPressed)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(start = 24.dp, end = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer and the one below take equal weight, so leftover height is split
                // evenly above the info text and below the resend section.
                Spacer(modifier = Modifier.weight(1f))
                val infoTitle = translatedString(strings, "confirmation.info.title")
                val infoText = remember(infoTitle.value, phoneNumber, code) {
                    // The leading plus is removed before formatting. For example, a template "%s
                    // %s" with phone "+100" and code "7" gives "100 7". The remember keys
                    // recompute the text only when the template, phone or code changes.
                    infoTitle.value.format(phoneNumber.removePrefix("+"), code)
                }
                InfoText(text = infoText)
                SmsCodeFields(smsCode, onSmsCodeValueChange, fields)
                // A negative timer hides the resend control entirely. Zero shows it enabled, and a
                // positive value shows a disabled countdown.
                if (resendTimer >= 0) {
                    ResendSection(strings, resendTimer, isResendLoading, onResendClick)
                }
                Spacer(modifier = Modifier.weight(1f))
                val buttonText = translatedString(strings, "confirmation.button").value
                ConfirmButton(isContinueButtonLoading, onContinueClick, isContinueButtonEnabled, buttonText)
            }
        }
    }
}

@Composable
internal fun ResendSection(
    strings: Translations,
    resendTimer: Int,
    isLoading: Boolean,
    onResendClick: () -> Unit
) {
    val leftTitle = translatedString(strings, "confirmation.resend.left.title")
    // The countdown template gets the remaining value as its only argument. With 30 and a template
    // "%d s" it reads "30 s".
    val leftText = remember(leftTitle.value, resendTimer) { leftTitle.value.format(resendTimer) }
    val resendTitle = translatedString(strings, "confirmation.resend.title")
    // Resend is clickable only when the timer is exactly 0. While the timer is positive, the card
    // shows the countdown text instead of the resend label.
    PageCard(
        onClick = onResendClick,
        modifier = Modifier.padding(top = 12.dp),
        enabled = resendTimer == 0,
        isLoading = isLoading,
        text = if (resendTimer > 0) leftText else resendTitle.value,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal
    )
}

@Composable
internal fun SmsCodeFields(
    smsCode: List<Char?>,
    onSmsCodeValueChange: (index: Int, value: String) -> Unit,
    fields: List<FocusRequester>
) {
    Row(
        modifier = Modifier.padding(top = 40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One style is shared by the placeholder and the input, so both render the digit at the
        // same size and alignment.
        val textStyle = MaterialTheme.typography.h5.copy(
            color = TextPrimary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        val focusManager = LocalFocusManager.current
        // Each digit gets a box with weight 1f, so the row width is divided equally among the
        // digits.
        smsCode.forEachIndexed { index, character ->
            Box(
                modifier = Modifier
                    .padding(start = 5.dp, end = 5.dp)
                    .background(FieldBackground, RoundedCornerShape(8))
                    .weight(1f)
                    .heightIn(min = 70.dp),
                contentAlignment = Alignment.Center
            ) {
                // This is per-box focus state, updated by onFocusChanged below. It only decides
                // whether the placeholder is drawn.
                var isFocused by remember { mutableStateOf(false) }
                // The same vertical shift is applied to both the placeholder and the text field,
                // so the two line up.
                val offset = Modifier.graphicsLayer(
                    translationY = with(LocalDensity.current) { 1.toDp().value }
                )
                // Placeholder digit for an empty, unfocused field
                if (character == null && !isFocused) {
                    // The faint "0" is drawn under the empty field and disappears once the box is
                    // focused or holds a digit.
                    Text(
                        text = "0",
                        modifier = Modifier.alpha(0.3f).then(offset),
                        style = textStyle
                    )
                }
                // The field shows at most the one stored character. The raw new text, which may be
                // empty or longer than one character, is handed to the view model together with
                // the box index.
                BasicTextField(
                    value = character?.toString() ?: "",
                    onValueChange = { onSmsCodeValueChange(index, it) },
                    modifier = Modifier
                        .focusRequester(fields[index])
                        .onKeyEvent {
                            // Backspace on an empty box past the first clears the previous box and
                            // consumes the event. For example, with [5, 3, null, null] and box 2
                            // focused, it calls onSmsCodeValueChange(1, ""). If slot 1 becomes
                            // empty, the first-empty index changes to 1 and the effect below moves
                            // focus there.
                            if (it.key == Key.Backspace && character == null && index > 0) {
                                onSmsCodeValueChange(index - 1, "")
                                true
                            } else {
                                // Returning false lets the text field handle every other key,
                                // including backspace on a box that still holds a digit.
                                false
                            }
                        }
                        .onFocusChanged { isFocused = it.isFocused }
                        .then(offset),
                    textStyle = textStyle,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = if (index < smsCode.size - 1) ImeAction.Next else ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() },
                        onNext = { fields[index + 1].requestFocus() }
                    ),
                    singleLine = true,
                    maxLines = 1
                )
            }
        }
        // The effect re-runs when the code switches between empty and not empty, and whenever the
        // first empty field changes. With four empty fields, field 0 gets focus. Typing "5" there gives [5, null,
        // null, null], and focus moves to field 1.
        val isCodeEmpty = remember(smsCode) { smsCode.filterNotNull().isEmpty() }
        // Keying on the first-empty index makes the effect run again after each fill or clear that
        // shifts it, not on every recomposition.
        LaunchedEffect(isCodeEmpty, smsCode.indexOf(null)) {
            val firstEmpty = smsCode.indexOf(null)
            // When every digit is filled, indexOf returns -1, so no focus request is made and
            // focus stays where it is.
            if (firstEmpty >= 0) {
                fields[firstEmpty].requestFocus()
            }
        }
    }
}

@Composable
internal fun InfoText(text: String) {
    // Full-width, centered paragraph that also keeps the 16 dp top gap from the title bar.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        color = TextPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 26.sp,
        style = MaterialTheme.typography.h5
    )

}
