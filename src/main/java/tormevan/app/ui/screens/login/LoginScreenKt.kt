/*
 * Builds the phone-number login screen in Compose. LoginScreen reads state from two view models:
 * LoginViewModel supplies the button loading flag, the user-not-found dialog data and the
 * localization, and RegistrationViewModel supplies the phone text and country selection. It passes
 * plain values and callbacks down to LoginForm, so the smaller composables below hold no
 * view-model references. Typing goes back to RegistrationViewModel, and taps on the country
 * picker, continue button and register link go to LoginViewModel. The same RegistrationViewModel
 * instance is also passed into onContinueClick, so both view models work on one phone entry.
 */
package tormevan.app.ui.screens.login

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import common.SystemBarsColor
import components.AppButton
import dialogs.UserNotFoundDialog
import dunaroll.app.R
import app.localization.Localization
import tormevan.app.ui.screens.registration.RegistrationViewModel
import tormevan.core.extensions.clickableNoRipple
import theme.IndicatorGray
import theme.LocalAppColors
import theme.TextPrimary

@Composable
fun LoginScreen(
    registrationViewModel: RegistrationViewModel,
    loginViewModel: LoginViewModel = viewModel()
) {
    val context: Context = LocalContext.current
    // Each flow is collected with the lifecycle, so its value stops updating while the screen is
    // below the started state, and any change here recomposes the whole screen.
    val uiState by loginViewModel.state.state.collectAsStateWithLifecycle()
    val phoneState by registrationViewModel.phoneFieldStateFlow.collectAsStateWithLifecycle()
    val countryIsoCode by registrationViewModel.countryIsoCodeDelegate.collectAsStateWithLifecycle()
    val localization by loginViewModel.authRepository.getLocalization().collectAsStateWithLifecycle()

    // If no country is selected yet, the picker falls back to the R.drawable.us flag and the dial
    // code becomes empty. The continue button can still be enabled in that case, but its callback
    // does nothing because the let block is skipped.
    LoginForm(
        localization = localization,
        onChooseCountryClick = {
            loginViewModel.onChooseCountryClick()
        },
        flagRes = countryIsoCode?.code ?: R.drawable.us,
        dialCode = countryIsoCode?.name.orEmpty(),
        phoneNumber = phoneState.value,
        onPhoneNumberChange = {
            registrationViewModel.onPhoneNumberChange(it)
        },
        isContinueButtonLoading = uiState.isContinueButtonLoading,
        onContinueClick = {
            countryIsoCode?.let { isoCode ->
                loginViewModel.onContinueClick(
                    isoCode.name,
                    phoneState.value,
                    registrationViewModel
                )
            }
        },
        isPhoneValid = phoneState.value.isNotEmpty(),
        onRegisterClick = {
            loginViewModel.onRegisterClick()
        }
    )
    // The dialog stays on screen for as long as userNotFound is non-null. The first lambda handles
    // dismissal and the second handles the positive button; what they change in the state is
    // decided by LoginViewModel.
    uiState.userNotFound?.let {
        UserNotFoundDialog(
            it,
            {
                loginViewModel.onUserNotFoundDialogDismissRequest()
            },
            {
                loginViewModel.onUserNotFoundDialogPositiveButtonClick()
            }
        )
    }

    SystemBarsColor(Color.Transparent, true)
}

@Composable
fun LoginForm(
    localization: Localization,
    onChooseCountryClick: () -> Unit,
    flagRes: Int,
    dialCode: String,
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    isContinueButtonLoading: Boolean,
    onContinueClick: () -> Unit,
    isPhoneValid: Boolean,
    onRegisterClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // The column scrolls, and imePadding sits after navigationBarsPadding, so the form and the
        // continue button can still be scrolled into view when the keyboard covers the lower part
        // of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .imePadding()
        ) {
            // AppTitle is drawn in the same Box as HeaderWave, so the title sits on top of the
            // wave area instead of below it.
            Box {
                HeaderWave(isLoading = false)
                AppTitle()
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp)
            ) {
                FieldLabel(localization["log.in"])
                // Because the row aligns to the bottom, the underlines of the picker, the code
                // field and the number field sit on one baseline even though the three fields have
                // different content.
                Row(
                    modifier = Modifier.padding(top = 20.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    CountryPicker(onClick = onChooseCountryClick, flagRes = flagRes)
                    // The dialling prefix is built by putting "+" in front of `dialCode`, so an
                    // empty name shows a bare "+".
                    PhoneCodeField("+$dialCode", onChooseCountryClick)
                    PhoneNumberField(
                        phoneNumber = phoneNumber,
                        onValueChange = onPhoneNumberChange,
                        placeholder = localization["phone.placeholder"]
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp)
            ) {
                // The button is disabled whenever isPhoneValid is false, whatever the loading flag
                // says, and the loading flag only affects how AppButton draws itself.
                ContinueButton(
                    localization["continue.button.text"],
                    onClick = onContinueClick,
                    enabled = isPhoneValid,
                    loading = isContinueButtonLoading
                )
                TextLink(
                    text = localization["no.account"],
                    textWithLink = localization["registration.title"],
                    onClick = onRegisterClick
                )
            }

        }
    }
}

@Composable
fun ContinueButton(
    text: String,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit
) {
    AppButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 20.dp),
        enabled = enabled,
        text = text,
        loading = loading
    )
}

/**
 * Shows the dialling prefix as a read-only text field. The field is disabled and its onValueChange
 * does nothing, so the user cannot edit it. The disabled text and indicator colours are set so it
 * still looks like the active number field next to it. Taps go through clickableNoRipple to the
 * country chooser. The padding comes before the click modifier, so only the inner 49 dp of the 65
 * dp width responds to taps.
 */
@Composable
fun PhoneCodeField(text: String, onClick: () -> Unit) {
    TextField(
        value = text,
        onValueChange = {},
        modifier = Modifier
            .width(65.dp)
            .padding(start = 16.dp)
            .clickableNoRipple { onClick() },
        enabled = false,
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = TextPrimary,
            backgroundColor = Color.Transparent,
            disabledIndicatorColor = IndicatorGray
        )
    )
}

@Composable
fun TextLink(
    onClick: () -> Unit,
    text: String,
    textWithLink: String
) {
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickableNoRipple { onClick() },
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = buildAnnotatedString {
                append(text)
                append(" ")
                withStyle(SpanStyle(color = LocalAppColors.current.primary)) {
                    // Non-breaking spaces keep the link text on one line
                    append(textWithLink.replace(" ", "\u00a0"))
                }
            },
            color = TextPrimary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Draws an empty, disabled text field only for its underline and height, then overlays the flag
 * and a triangle on top of it in the same Box. The weighted spacer stretches the Row to the 45 dp
 * box width, which pushes the triangle to the right edge.
 */
@Composable
fun CountryPicker(onClick: () -> Unit, flagRes: Int) {
    Box(
        modifier = Modifier
            .width(45.dp)
            .clickableNoRipple { onClick() },
        contentAlignment = Alignment.Center
    ) {
        TextField(
            value = "",
            onValueChange = {},
            enabled = false,
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = TextPrimary,
                backgroundColor = Color.Transparent,
                disabledIndicatorColor = IndicatorGray
            )
        )

        Row {
            // The shadow is applied before the clip, so it is drawn outside the rounded 28 by 20
            // dp flag. The Crop scale fills that box even when the flag drawable has a different
            // aspect ratio.
            Image(
                painterResource(id = flagRes),
                contentDescription = null,
                modifier = Modifier
                    .shadow(1.dp, RoundedCornerShape(4.dp))
                    .width(28.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(id = R.drawable.ic_triangle),
                contentDescription = null,
                modifier = Modifier.padding(top = 9.dp),
                alignment = Alignment.CenterEnd
            )
        }
    }
}

/**
 * Only a top padding of 16 dp is set; the other three sides are zero, so the label lines up with
 * the start of the field row below it.
 */
@Composable
fun FieldLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
        color = TextPrimary,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.h4
    )
}

/**
 * The phone keyboard type limits the on-screen keys to digits and phone symbols. The Done action
 * clears focus, which hides the keyboard without sending the form; continuing still needs the
 * button.
 */
@Composable
fun PhoneNumberField(phoneNumber: String, onValueChange: (String) -> Unit, placeholder: String) {
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current

    TextField(
        value = phoneNumber,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .focusRequester(focusRequester),
        placeholder = { Text(text = placeholder) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
    // Keyed on Unit, so the effect runs once when the field enters composition and moves focus to
    // the number field, which opens the keyboard. onDispose has nothing to release.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose { }
    }
}

/**
 * statusBarsPadding comes after the fixed padding, so the 16 dp top gap is added on top of the
 * status bar height. The screen asks for a transparent status bar, so this keeps the title clear
 * of it.
 */
@Composable
fun AppTitle() {
    Text(
        text = stringResource(id = R.string.appName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp)
            .statusBarsPadding(),
        color = TextPrimary,
        letterSpacing = 0.06.em,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5
    )
}

/**
 * Draws the wave image only while isLoading is true. Otherwise it emits nothing and takes up no
 * space.
 */
@Composable
fun HeaderWave(isLoading: Boolean) {
    if (isLoading) {
        Box {
            Image(
                painterResource(id = R.drawable.ic_header_wave),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
    }
}
