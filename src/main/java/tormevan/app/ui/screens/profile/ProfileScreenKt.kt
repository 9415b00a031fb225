/*
 * Renders the profile settings screen in Compose. ProfileScreen collects the view model's state
 * and localization as Compose state and passes each value and callback down to the stateless
 * ProfileScreenContent. Edits and clicks go back to the view model through setState, either with
 * NameChanged/EmailChanged events or with copy reducers, or through its click handlers.
 * ProfileScreenContent draws a top bar with a save button, then either a loading indicator or a
 * scrolling column of fields, settings rows and an optional marketing checkbox. The smaller
 * composables wrap AppTextField and AppCheckbox with keyboard, focus and styling settings.
 */
package tormevan.app.ui.screens.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import common.InputFieldState
import common.ScreenEffects
import common.SystemBarsColor
import common.localizedText
import components.AppCheckbox
import components.AppTextField
import components.LoadingIndicator
import components.PrimaryTextButton
import app.bottomsheet.SettingsRow
import components.TopBar
import components.TopBarHeight
import kotlinx.coroutines.launch
import app.localization.Localization
import dunaroll.app.R
import tormevan.core.extensions.withSystemBarsPadding
import app.theme.content.AppTheme
import theme.Palette
import widgets.checkboxColors

/**
 * The model defaults to hiltViewModel(), so callers normally pass nothing. Each emission of the
 * collected flows recomposes this function and re-passes every field below.
 */
@Composable
fun ProfileScreen(
    model: ProfileViewModel = hiltViewModel()
) {
    // collectAsState().value reads the latest view state, and reading it here subscribes this
    // composable to later emissions.
    val state = model.viewState()
        .collectAsState().value
    // Localization is collected the same way, so a language change re-renders every localizedText
    // lookup in the content.
    val localization = model.localizationRepository.localization()
        .collectAsState().value

    // The name and email lambdas drop any input longer than 128 characters instead of truncating
    // it. For example, pasting 129 characters leaves the field showing its previous text. The
    // marketing toggle is optimistic: agreeMarketing flips at once, then the update runs in
    // viewModelScope, and a failure flips it back to !checked.
    ProfileScreenContent(
        localization = localization,
        isLoading = state.isLoading,
        isSaveButtonEnabled = state.isSaveButtonEnabled,
        isSaveButtonLoading = state.saveButtonLoading,
        onSaveClick = { model.onSaveButtonClicked() },
        name = state.name,
        onNameChange = {
            if (it.length <= 128)
                model.setState(null, NameChanged(it))
        },
        emailState = state.emailTextField,
        onEmailChange = {
            if (it.length <= 128)
                model.setState(null, EmailChanged(it))
        },
        phoneNumber = state.phoneNumber,
        showDocumentVerificationRow = state.showDocumentVerificationRow,
        agreeMarketing = state.agreeMarketing,
        onAgreeMarketingChange = { checked ->
            model.setState(null) { copy(agreeMarketing = checked) }
            val scope = model.viewModelScope
            val onFailure = { model.setState(null) { copy(agreeMarketing = !checked) } }
            val onStart = { model.setState(null) { copy(isAgreeMarketingLoading = true) } }
            val onFinish = { model.setState(null) { copy(isAgreeMarketingLoading = false) } }
            scope.launch {
                // Runs inside the coroutine, so the optimistic checked value is applied before the
                // loading flag turns on.
                onStart()
                // runCatching catches any throwable from updateAgreeMarketing and reverts the box.
                // For example, ticking it (true) and getting an exception sets agreeMarketing back
                // to false.
                runCatching { model.updateAgreeMarketing(checked) }.onFailure { onFailure() }
                // Runs whether the update succeeded or threw, because runCatching swallowed the
                // exception, so the loading flag is cleared on both paths.
                onFinish()
            }
        },
        isAgreeMarketingClickable = state.isAgreeMarketingClickable,
        isAgreeMarketingLoading = state.isAgreeMarketingLoading,
        isCardAdded = state.isCardAdded,
        onBackClick = { model.onBackButtonClick() },
        showMarketingCheckbox = state.showMarketingCheckbox,
        onLanguageRowClick = { model.onLanguageRowClick() },
        onDocumentVerificationRowClick = { model.onDocumentVerificationRowClick() },
        onLegalDocumentsRowClick = { model.onLegalDocumentsRowClick() },
        onDeleteCardRowClick = { model.onDeleteCardRowClick() },
        onLogoutRowClick = { model.onLogoutRowClick() },
        onDeleteRowClick = { model.onDeleteRowClick() }
    )
    // Sets the system bars to cyan with dark icons while this screen is composed.
    SystemBarsColor(color = Color.Cyan, darkIcons = true)
    ScreenEffects()
}

/**
 * Stateless: every value and callback comes from parameters, so all state changes must go through
 * the lambdas the caller supplies. The Surface fills the screen and is inset by
 * withSystemBarsPadding.
 */
@Composable
fun ProfileScreenContent(
    localization: Localization,
    isLoading: Boolean,
    isSaveButtonEnabled: Boolean,
    isSaveButtonLoading: Boolean,
    onSaveClick: () -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    emailState: InputFieldState,
    onEmailChange: (String) -> Unit,
    phoneNumber: String,
    showDocumentVerificationRow: Boolean,
    agreeMarketing: Boolean,
    onAgreeMarketingChange: (Boolean) -> Unit,
    isAgreeMarketingClickable: Boolean,
    isAgreeMarketingLoading: Boolean,
    isCardAdded: Boolean,
    onBackClick: () -> Unit,
    showMarketingCheckbox: Boolean,
    onLanguageRowClick: () -> Unit,
    onDocumentVerificationRowClick: () -> Unit,
    onLegalDocumentsRowClick: () -> Unit,
    onDeleteCardRowClick: () -> Unit,
    onLogoutRowClick: () -> Unit,
    onDeleteRowClick: () -> Unit
) = Surface(
    modifier = Modifier.fillMaxSize().withSystemBarsPadding(),
    color = Color.White
) {
    Column {
        // The Box stacks the save button over the TopBar. Aligning it BottomEnd with height
        // TopBarHeight places it vertically centred in the bar's own height at the trailing edge.
        Box {
            TopBar(
                title = localizedText(localization, "menu.profile").value,
                onBackClick = onBackClick
            )

            // Save button placed at the end of the top bar
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .height(TopBarHeight),
                contentAlignment = Alignment.CenterEnd
            ) {
                val saveText = localizedText(localization, "profile.save").value
                // Captured outside the click lambda because the composition local can only be read
                // during composition; clearFocus dismisses the keyboard before onSaveClick runs.
                val focusManager = LocalFocusManager.current
                PrimaryTextButton(
                    onClick = {
                        focusManager.clearFocus()
                        onSaveClick()
                    },
                    enabled = isSaveButtonEnabled,
                    isLoading = isSaveButtonLoading,
                    text = saveText,
                    fontSize = 16.sp,
                    lineHeight = 26.sp
                )
            }
        }

        // While loading, only the indicator shows below the top bar; the save button stays visible
        // with whatever enabled and loading flags the state holds.
        if (isLoading) {
            LoadingIndicator()
        } else {
            // verticalScroll with imePadding lets the fields and rows scroll clear of the
            // on-screen keyboard.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .imePadding()
            ) {
                // The 24dp side padding applies only to the three fields; the settings rows below
                // span the full width.
                Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
                    NameField(
                        label = localizedText(localization, "name.placeholder").value,
                        value = name,
                        onValueChange = onNameChange
                    )

                    // Both the text and the error flag come from one InputFieldState, so the error
                    // shown always matches the state object passed in.
                    EmailField(
                        label = localizedText(localization, "email.placeholder").value,
                        value = emailState.text,
                        onValueChange = onEmailChange,
                        isError = emailState.hasError()
                    )

                    // The phone number is shown but has no change callback, so it cannot be edited
                    // from this screen.
                    PhoneNumberField(phoneNumber)
                }

                Spacer(modifier = Modifier.height(20.dp))

                SettingsRow(
                    text = localizedText(localization, "profile.option.language").value,
                    onClick = onLanguageRowClick
                )

                SettingsRow(
                    text = localizedText(localization, "profile.option.legal.documents").value,
                    onClick = onLegalDocumentsRowClick
                )

                // Present only when the state flag is set; the rows above it are always shown.
                if (showDocumentVerificationRow) {
                    SettingsRow(
                        text = localizedText(localization, "profile.option.document.verification").value,
                        onClick = onDocumentVerificationRowClick
                    )
                }

                // enabled and isLoading are separate flags, so the checkbox can show progress
                // independently of whether it accepts clicks.
                if (showMarketingCheckbox) {
                    MarketingCheckbox(
                        text = localizedText(localization, "profile.marketing.checkbox").value,
                        checked = agreeMarketing,
                        onCheckedChange = onAgreeMarketingChange,
                        enabled = isAgreeMarketingClickable,
                        isLoading = isAgreeMarketingLoading
                    )
                }

                // Weighted spacer placed between the regular options and the red rows that follow.
                Spacer(modifier = Modifier.weight(1f))

                // Delete-card is offered only when the state reports a card.
                if (isCardAdded) {
                    SettingsRow(
                        text = localizedText(localization, "profile.option.delete.card").value,
                        color = Palette.Red,
                        onClick = onDeleteCardRowClick,
                        icon = { Icon(painter = painterResource(R.drawable.ic_delete_card), contentDescription = null) }
                    )
                }

                SettingsRow(
                    text = localizedText(localization, "profile.option.logout").value,
                    color = Palette.Red,
                    onClick = onLogoutRowClick,
                    icon = { Icon(painter = painterResource(R.drawable.ic_logout), contentDescription = null) }
                )

                // Unlike the other rows, trailingIcon is set to null explicitly here rather than
                // left to SettingsRow's default.
                SettingsRow(
                    text = localizedText(localization, "profile.option.delete").value,
                    color = Palette.Red,
                    onClick = onDeleteRowClick,
                    icon = { Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = null) },
                    trailingIcon = null
                )

                Spacer(modifier = Modifier.height(13.dp))
            }
        }
    }
}

/**
 * Uses the email keyboard type; the Done action clears focus, which hides the keyboard. Its 24dp
 * top padding spaces it below the name field.
 */
@Composable
fun EmailField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean
) {
    val focusManager = LocalFocusManager.current
    AppTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        label = { Text(text = label) },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}

/**
 * The text takes all width left after the checkbox via weight(1f) and is capped at two lines. The
 * checkbox keeps its own wrapped size at the trailing edge.
 */
@Composable
fun MarketingCheckbox(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    isLoading: Boolean
) {
    Column {
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 14.dp, end = 16.dp, bottom = 14.dp),
                color = Palette.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
                maxLines = 2,
                style = MaterialTheme.typography.h5
            )
            // checkboxColors receives ten positional colour and alpha values; their order must
            // match that function's parameter list.
            AppCheckbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.wrapContentSize(),
                enabled = enabled,
                colors = checkboxColors(
                    Color.White,
                    AppTheme.colors.primary,
                    1f,
                    Palette.Gray,
                    Palette.LightGray,
                    1f,
                    Color.White,
                    AppTheme.colors.primary,
                    Palette.Gray,
                    Palette.LightGray
                ),
                isLoading = isLoading
            )
        }
    }
}

/**
 * Capitalizes each word for names, and Done clears focus like the email field. The 36dp top
 * padding separates this first field from the top bar.
 */
@Composable
fun NameField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    AppTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 36.dp),
        label = { Text(text = label) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}

// Read-only field; the phone number cannot be edited here
@Composable
fun PhoneNumberField(value: String) {
    // The empty onValueChange discards any edit, and enabled = false blocks input, so the value
    // shown is always the one passed in. Unlike the other fields, it has no label.
    AppTextField(
        value = value,
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        enabled = false
    )
}
