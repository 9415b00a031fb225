/*
 * Builds the sign-up screen in Jetpack Compose. RegistrationRoute reads every piece of form state
 * from RegistrationViewModel as lifecycle-aware state and passes plain values and callbacks to
 * stateless composables, so each edit or tap goes back to the view model and returns as new state.
 * The form appears only once rider settings, non-empty translations and a selected country are all
 * available. The settings also decide whether ID upload, the terms checkbox and the marketing
 * checkbox appear. Keyboard focus moves from name to email to phone through FocusRequesters, and
 * both the country flag and the dialing code open the country picker.
 */
package tormevan.app.ui.screens.registration

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import common.FieldState
import common.SetSystemBarsColor
import common.localizedString
import components.AppButton
import components.AppCheckbox
import components.AppTextField
import countries.Country
import dialogs.UploadIdDialog
import dunaroll.app.R
import java.io.File
import localization.Translations
import tormevan.app.data.app.RiderSettings
import tormevan.core.extensions.noRippleClickable
import theme.Danger
import theme.Inactive
import theme.LocalAppColors
import theme.TextPrimary
import theme.TextSecondary

/**
 * Entry composable for registration: it collects the view-model flows, shows the form only once
 * the data it needs has loaded, shows the upload dialog on request and seeds a default country. It
 * keeps no form state of its own; every form value lives in the view model.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegistrationRoute(
    model: RegistrationViewModel = hiltViewModel(),
) {
    val context: Context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values pause in the background and resume with the latest emission.
    val uiState by model.uiState().collectAsStateWithLifecycle()
    val translations by model.localizationRepository.translations().collectAsStateWithLifecycle()
    val country by model.selectedCountry.collectAsStateWithLifecycle()
    // Read through .value into a plain val rather than a delegate, so the nullable settings can be
    // smart-cast after the null check below.
    val settings: RiderSettings? = model.riderSettings.collectAsStateWithLifecycle().value
    val nameField by model.nameField.collectAsStateWithLifecycle()
    val emailField by model.emailField.collectAsStateWithLifecycle()
    val phoneField by model.phoneField.collectAsStateWithLifecycle()
    val termsAccepted by model.termsAccepted.collectAsStateWithLifecycle()
    val marketingAccepted by model.marketingAccepted.collectAsStateWithLifecycle()

    // Until settings, translations and country are all present, the surface shows only the app
    // title and the form area stays empty.
    RegistrationSurface {
        if (settings != null) {
            if (translations.strings.isNotEmpty()) {
                // Copied into a plain local because a delegated property cannot be smart-cast to
                // non-null.
                val selectedCountry = country
                if (selectedCountry != null) {
                    // View-model method references are passed unchanged, so the content
                    // composables never change state themselves; validation results come back
                    // through each FieldState's isError.
                    RegistrationContent(
                        translations = translations,
                        nameField = nameField,
                        onNameChange = model::onNameChanged,
                        emailField = emailField,
                        onEmailChange = model::onEmailChanged,
                        onCountryClick = model::onCountryClick,
                        countryFlagRes = selectedCountry.flagRes,
                        phoneCode = selectedCountry.phoneCode,
                        phoneField = phoneField,
                        onPhoneChange = model::onPhoneChanged,
                        idUploadEnabled = settings.idUploadEnabled,
                        documentCount = uiState.documentCount,
                        onAddDocumentClick = model::onAddDocumentClick,
                        onRemoveDocumentClick = model::onRemoveDocumentClick,
                        documentImage = uiState.documentImage,
                        termsCheckboxVisible = settings.termsCheckboxEnabled,
                        termsAccepted = termsAccepted,
                        onTermsCheckedChange = model::onTermsCheckedChange,
                        onTermsClick = model::onTermsClick,
                        onPolicyClick = model::onPolicyClick,
                        marketingCheckboxVisible = settings.marketingCheckboxEnabled,
                        marketingAccepted = marketingAccepted,
                        onMarketingCheckedChange = model::onMarketingCheckedChange,
                        isLoading = uiState.isLoading,
                        onContinueClick = model::onContinueClick,
                        isContinueEnabled = uiState.isContinueEnabled,
                        onLogInClick = model::onLogInClick,
                    )
                }
            }
        }
    }

    // Composed outside the surface, so the dialog can show even while the form is not shown; it
    // stays up for as long as showUploadIdDialog is true, and both of its actions only notify the
    // view model.
    if (uiState.showUploadIdDialog) {
        UploadIdDialog(
            model::onUploadIdPositiveButtonClick,
            model::onUploadIdDialogDismissRequest,
        )
    }

    SetSystemBarsColor(Color.Transparent, true)

    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so this runs once when the route enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // Hide the keyboard when the screen is opened.
        keyboardController?.hide()
    }

    // Seeds a country only when the view model holds no code yet, so a code it already has is
    // kept. The network's ISO code is looked up with Country.fromIso; when that finds no match,
    // the screen falls back to Country.US, and the chosen country's code is handed to the view
    // model.
    LaunchedEffect(Unit) {
        if (model.countryIsoCode.isEmpty()) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val isoCode = telephonyManager.networkCountryIso
            val country = Country.fromIso(isoCode) ?: Country.US
            model.updateCountryIsoCode(country.code)
        }
    }
}

@Composable
private fun RegistrationSurface(
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        // navigationBarsPadding and imePadding come after verticalScroll, so they pad the scrolled
        // content: when the keyboard opens, the column gains bottom space and the lower fields can
        // scroll above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .imePadding(),
        ) {
            Box {
                // HeaderWave with false emits nothing, so this header box draws only the title.
                HeaderWave(visible = false)
                AppTitle()
            }
            Spacer(modifier = Modifier.weight(1f))
            // content runs in this Column's ColumnScope, which lets RegistrationContent place its
            // own weighted Spacer in the same column.
            content()
        }
    }
}

/**
 * Lays out the form in three blocks: the input fields, the consent rows, and the bottom actions
 * below a weighted spacer. It is stateless: every value arrives as a parameter and every change
 * leaves through a callback.
 */
@Composable
private fun ColumnScope.RegistrationContent(
    translations: Translations,
    nameField: FieldState,
    onNameChange: (String) -> Unit,
    emailField: FieldState,
    onEmailChange: (String) -> Unit,
    onCountryClick: () -> Unit,
    countryFlagRes: Int,
    phoneCode: String,
    phoneField: FieldState,
    onPhoneChange: (String) -> Unit,
    idUploadEnabled: Boolean,
    documentCount: Int,
    onAddDocumentClick: () -> Unit,
    onRemoveDocumentClick: () -> Unit,
    documentImage: File?,
    termsCheckboxVisible: Boolean,
    termsAccepted: Boolean,
    onTermsCheckedChange: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
    onPolicyClick: () -> Unit,
    marketingCheckboxVisible: Boolean,
    marketingAccepted: Boolean,
    onMarketingCheckedChange: (Boolean) -> Unit,
    isLoading: Boolean,
    onContinueClick: () -> Unit,
    isContinueEnabled: Boolean,
    onLogInClick: () -> Unit,
) {
    Column {
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
            // These two requesters connect the keyboard's Next actions: Next on name focuses
            // email, and Next on email focuses phone. The name field needs no requester, since
            // nothing moves focus to it.
            val emailFocusRequester = FocusRequester()
            val phoneFocusRequester = FocusRequester()
            TitleText(text = localizedString(translations, "registration.title").value)
            NameField(
                nextFocusRequester = emailFocusRequester,
                placeholder = localizedString(translations, "name.placeholder").value,
                value = nameField.value,
                isError = nameField.isError,
                onValueChange = onNameChange,
            )
            EmailField(
                focusRequester = emailFocusRequester,
                nextFocusRequester = phoneFocusRequester,
                placeholder = localizedString(translations, "email.placeholder").value,
                value = emailField.value,
                isError = emailField.isError,
                onValueChange = onEmailChange,
            )
            // Flag, dialing code and number share one row; the flag and code are read-only and
            // both send taps to onCountryClick, while only the number is editable.
            Row(modifier = Modifier.padding(top = 18.dp)) {
                CountryFlagButton(onClick = onCountryClick, flagRes = countryFlagRes)
                // The plus sign is added for display only; a phoneCode of "44" shows as "+44".
                PhoneCodeField(text = "+" + phoneCode, onClick = onCountryClick)
                PhoneField(
                    focusRequester = phoneFocusRequester,
                    value = phoneField.value,
                    onValueChange = onPhoneChange,
                    placeholder = localizedString(translations, "phone.placeholder").value,
                    isError = phoneField.isError,
                )
            }
            // The upload row exists only when rider settings enable ID upload; otherwise
            // documentCount and documentImage are ignored.
            if (idUploadEnabled) {
                DocumentUploadSection(
                    count = documentCount,
                    onAddDocumentsClick = onAddDocumentClick,
                    uploadLabel = localizedString(translations, "upload.document").value,
                    removeLabel = localizedString(translations, "remove.document").value,
                    onRemoveDocumentsClick = onRemoveDocumentClick,
                    documentImage = documentImage,
                )
            }
        }
        Column(modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 24.dp)) {
            // TermsText is always composed; termsCheckboxVisible hides only the checkbox, so the
            // terms and policy links stay tappable without it.
            TermsText(
                visible = termsCheckboxVisible,
                checked = termsAccepted,
                onCheckedChange = onTermsCheckedChange,
                title = localizedString(translations, "terms.title.part.1").value,
                termsPart = localizedString(translations, "terms.title.part.2").value,
                separator = localizedString(translations, "terms.title.part.3").value,
                policyPart = localizedString(translations, "terms.title.part.4").value,
                onTermsLinkClick = onTermsClick,
                onPolicyLinkClick = onPolicyClick,
            )
            // Unlike the terms row, the marketing row is left out entirely when the setting is
            // off.
            if (marketingCheckboxVisible) {
                CheckboxWithLabel(
                    checked = marketingAccepted,
                    onCheckedChange = onMarketingCheckedChange,
                    label = localizedString(translations, "registration.marketing.checkbox").value,
                )
            }
        }
    }
    // Placed in the outer ColumnScope from RegistrationSurface, this spacer separates the form
    // from the continue button and login prompt below it.
    Spacer(modifier = Modifier.weight(1f))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp),
    ) {
        // isContinueEnabled changes only the button color (see ContinueButton); taps always reach
        // onContinueClick, so checking validity is left to the view model's handler.
        ContinueButton(
            loading = isLoading,
            onClick = onContinueClick,
            enabled = isContinueEnabled,
            text = localizedString(translations, "continue.button.text").value,
        )
        LoginPrompt(
            onLoginClick = onLogInClick,
            text = localizedString(translations, "have.account").value,
            linkText = localizedString(translations, "log.in").value,
        )
    }
}

/**
 * Shows the picked document as a thumbnail with a tappable label beside it. When count is above 1,
 * the thumbnail sits bottom-left in a 63 x 46 dp box and a 25 dp badge at top right shows the
 * count; for example, count 3 draws "3" on ic_photo_badge. When count is 0 or 1, only the bare
 * thumbnail is drawn.
 */
@Composable
private fun ProfileHeader(
    count: Int,
    text: String,
    onClick: () -> Unit,
    image: File,
) {
    Row(
        modifier = Modifier.defaultMinSize(minHeight = 46.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (count > 1) {
            Box(modifier = Modifier.size(63.dp, 46.dp)) {
                AvatarImage(
                    modifier = Modifier.align(Alignment.BottomStart),
                    image = image,
                )
                Box(
                    modifier = Modifier
                        .size(25.dp, 25.dp)
                        .align(Alignment.TopEnd),
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_photo_badge),
                        contentDescription = null,
                    )
                    // Drawn after the badge image in the same Box, so the number sits centred on
                    // top of it.
                    Text(
                        text = count.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W500,
                        style = MaterialTheme.typography.h5,
                    )
                }
            }
        } else {
            AvatarImage(image = image)
        }
        // Only this label is clickable, not the thumbnail; it gets 12 dp of top padding only when
        // the badge is shown, matching the taller box.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = if (count > 1) 12.dp else 0.dp)
                .noRippleClickable { onClick() },
            color = Danger,
            fontWeight = FontWeight.W400,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

/**
 * Builds a control that looks like a picker: an empty, disabled AppTextField under the flag gives
 * it the same Inactive underline as the phone fields, and the flag and a triangle are drawn on
 * top. The click handler sits on the surrounding 45 dp Box.
 */
@Composable
private fun CountryFlagButton(
    onClick: () -> Unit,
    flagRes: Int,
) {
    Box(
        modifier = Modifier
            .width(45.dp)
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // Disabled with an empty value and a no-op onValueChange, this field never holds text; it
        // only draws the indicator line.
        AppTextField(
            value = "",
            onValueChange = {},
            enabled = false,
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = TextPrimary,
                backgroundColor = Color.Transparent,
                disabledIndicatorColor = Inactive,
            ),
        )
        Row {
            // Shadow and clip use the same 4 dp rounded shape, so the shadow follows the flag's
            // corners; ContentScale.Crop fills the 28 x 20 dp frame whatever the drawable's aspect
            // ratio.
            Image(
                painter = painterResource(flagRes),
                contentDescription = null,
                modifier = Modifier
                    .shadow(elevation = 1.dp, shape = RoundedCornerShape(4.dp))
                    .width(28.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            // The weighted spacer pushes the triangle to the right edge of the 45 dp box.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_triangle),
                contentDescription = null,
                modifier = Modifier.padding(top = 9.dp),
                alignment = Alignment.CenterEnd,
            )
        }
    }
}

/**
 * Read-only field that shows the dialing code. It is 65 dp wide, including its 16 dp start
 * padding. Because enabled is false and onValueChange does nothing, its text changes only when the
 * selected country changes.
 */
@Composable
private fun PhoneCodeField(
    text: String,
    onClick: () -> Unit,
) {
    AppTextField(
        value = text,
        onValueChange = {},
        modifier = Modifier
            .width(65.dp)
            .padding(start = 16.dp)
            .noRippleClickable { onClick() },
        enabled = false,
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = TextPrimary,
            backgroundColor = Color.Transparent,
            disabledIndicatorColor = Inactive,
        ),
    )
}

/**
 * Header title taken from the appName string resource. statusBarsPadding comes after the plain
 * padding, so the status bar inset is added inside the 16 dp top padding and the title stays below
 * the bar.
 */
@Composable
fun AppTitle() {
    Text(
        text = stringResource(R.string.appName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp)
            .statusBarsPadding(),
        color = TextPrimary,
        letterSpacing = 0.06.em,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5,
    )
}

/**
 * Bold h4 heading placed 16 dp below the header.
 */
@Composable
private fun TitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 16.dp),
        color = TextPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h4,
    )
}

/**
 * Last field in the focus order: it receives focus from email's Next, and its Done action clears
 * focus instead of moving on. It uses a phone keyboard and shows its text as a placeholder rather
 * than a floating label.
 */
@Composable
fun PhoneField(
    focusRequester: FocusRequester,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isError: Boolean,
) {
    val focusManager = LocalFocusManager.current
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .focusRequester(focusRequester),
        placeholder = { Text(text = placeholder) },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )
}

/**
 * First field in the focus order: it has no requester of its own, and its Next action asks
 * nextFocusRequester for focus. Words capitalization capitalises each word typed, and the
 * placeholder text is shown as a floating label.
 */
@Composable
fun NameField(
    nextFocusRequester: FocusRequester,
    placeholder: String,
    value: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
) {
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp),
        label = { Text(text = placeholder) },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = { nextFocusRequester.requestFocus() }),
    )
}

/**
 * Middle field: it attaches focusRequester so that name's Next lands here, and its own Next moves
 * to the phone field. It uses the email keyboard type.
 */
@Composable
private fun EmailField(
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester,
    placeholder: String,
    value: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
) {
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .focusRequester(focusRequester),
        label = { Text(text = placeholder, fontWeight = FontWeight(500)) },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { nextFocusRequester.requestFocus() }),
    )
}

/**
 * Uses the theme's buttonBackground color when enabled and Inactive otherwise; loading is passed
 * to AppButton as isLoading.
 */
@Composable
fun ContinueButton(
    loading: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    text: String,
) {
    // The button stays clickable; only its color shows whether the form can be sent.
    val backgroundColor = if (enabled) {
        LocalAppColors.current.buttonBackground
    } else {
        Inactive
    }
    AppButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 20.dp)
            .semantics { role = Role.Button },
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        text = text,
        isLoading = loading,
    )
}

/**
 * The whole row is the tap target, at least 48 dp high, so tapping the plain text or the link both
 * call onLoginClick.
 */
@Composable
fun LoginPrompt(
    onLoginClick: () -> Unit,
    text: String,
    linkText: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .noRippleClickable { onLoginClick() },
        horizontalArrangement = Arrangement.Center,
    ) {
        val textString = buildAnnotatedString {
            append(text)
            append(" ")
            withStyle(SpanStyle(color = LocalAppColors.current.primary)) {
                // Non-breaking spaces keep the link on one line.
                append(linkText.replace(" ", "\u00a0"))
            }
        }
        Text(
            text = textString,
            color = TextPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

/**
 * Chooses between two states based on documentImage. When it is null, the upload row calls
 * onAddDocumentsClick; when a file is set, its thumbnail is shown with the remove label, which
 * calls onRemoveDocumentsClick. count only affects the badge inside ProfileHeader.
 */
@Composable
private fun DocumentUploadSection(
    count: Int,
    onAddDocumentsClick: () -> Unit,
    uploadLabel: String,
    removeLabel: String,
    onRemoveDocumentsClick: () -> Unit,
    documentImage: File?,
) {
    Row(
        modifier = Modifier.padding(top = 14.dp),
    ) {
        if (documentImage != null) {
            ProfileHeader(
                count = count,
                text = removeLabel,
                onClick = onRemoveDocumentsClick,
                image = documentImage,
            )
        } else {
            AddItemRow(text = uploadLabel, onClick = onAddDocumentsClick)
        }
    }
}

/**
 * Plus icon and label are both tinted with the theme's primary color; the whole row, at least 46
 * dp high, calls onClick without a ripple.
 */
@Composable
fun AddItemRow(
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 46.dp)
            .noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.add_circle),
            contentDescription = null,
            tint = LocalAppColors.current.primary,
        )
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp),
            color = LocalAppColors.current.primary,
            fontWeight = FontWeight.W400,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

/**
 * Checkbox with a caption beside it; only the checkbox toggles, because the label Text has no
 * click handler. The caption style matches TermsText, so the two consent rows look alike.
 */
@Composable
fun CheckboxWithLabel(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppCheckbox(checked, onCheckedChange, Modifier.padding(end = 2.dp))
        Text(
            text = label,
            modifier = Modifier.padding(top = 9.dp, bottom = 9.dp),
            style = MaterialTheme.typography.caption.copy(
                color = TextSecondary,
                fontWeight = FontWeight.W400,
                lineHeight = 19.sp,
            ),
        )
    }
}

/**
 * Consent row whose text is built from up to four translated parts; the terms and policy parts are
 * made tappable through string annotations.
 */
@Composable
private fun TermsText(
    visible: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    title: String,
    termsPart: String,
    separator: String,
    policyPart: String,
    onTermsLinkClick: () -> Unit,
    onPolicyLinkClick: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // visible controls only the checkbox; the text and links are drawn either way.
        if (visible) {
            AppCheckbox(checked, onCheckedChange, Modifier.padding(end = 2.dp))
        }
        val textString = buildAnnotatedString {
            append(title)
            if (termsPart.isNotEmpty()) {
                append(" ")
                // Only the tag is matched later; the annotation's value is never read. The pop
                // below closes this annotation, so the separator text stays untagged.
                pushStringAnnotation("termsTag", "")
                withStyle(SpanStyle(color = LocalAppColors.current.primary)) {
                    append(termsPart)
                }
                pop()
                if (separator.isNotEmpty()) {
                    append(" " + separator)
                    if (policyPart.isNotEmpty()) {
                        append(" ")
                        pushStringAnnotation("policyTag", "")
                        withStyle(SpanStyle(color = LocalAppColors.current.primary)) {
                            append(policyPart)
                        }
                        pop()
                    }
                }
            }
        }
        // When the checkbox is hidden, the text gets 14 dp of start padding instead. ClickableText
        // passes the tapped character offset, and an annotation lookup over the range
        // offset..offset finds the tag covering that character. The terms tag is checked first;
        // taps on the title or separator match neither tag and do nothing.
        ClickableText(
            text = textString,
            modifier = Modifier.padding(start = if (!visible) 14.dp else 0.dp, top = 9.dp, bottom = 9.dp),
            style = MaterialTheme.typography.caption.copy(
                color = TextSecondary,
                fontWeight = FontWeight.W400,
                lineHeight = 19.sp,
            ),
            onClick = { offset ->
                if (textString.getStringAnnotations("termsTag", offset, offset).firstOrNull() != null) {
                    onTermsLinkClick()
                } else if (textString.getStringAnnotations("policyTag", offset, offset).firstOrNull() != null) {
                    onPolicyLinkClick()
                }
            },
        )
    }
}

/**
 * Loads the image file asynchronously with Coil and crops it into a 50 x 34 dp rounded rectangle.
 * The caller's modifier comes first, so callers can add alignment while the size and clip still
 * apply.
 */
@Composable
private fun AvatarImage(
    modifier: Modifier = Modifier,
    image: File,
) {
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = modifier
            .size(50.dp, 34.dp)
            .clip(RoundedCornerShape(4.dp)),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Draws the full-width wave image only when visible is true; otherwise it emits nothing.
 */
@Composable
fun HeaderWave(visible: Boolean) {
    if (visible) {
        Box {
            Image(
                painter = painterResource(R.drawable.ic_header_wave),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
