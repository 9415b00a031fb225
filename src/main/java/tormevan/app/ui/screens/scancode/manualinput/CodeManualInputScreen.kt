/*
 * Shows a sheet where the user types a code by hand and hands it back through onBack.
 * CodeManualInputScreen collects localization and view state from the view model and turns each
 * edit or clear into an updateState call with a reducer object. CodeManualInputContent draws a
 * drag handle, a cancel button that returns null, and a field whose Done key returns the typed
 * code. An effect keyed on clearOnStart sets focus, keyboard and clearing.
 */
package tormevan.app.ui.screens.scancode.manualinput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import localization.rememberTranslation
import dunaroll.app.R
import app.localization.Localization as Translations
import tormevan.app.base.composables.IconButtonCancel
import theme.IconTint

@Composable
fun CodeManualInputScreen(
    viewModel: CodeManualInputViewModel = hiltViewModel(),
    onBack: (code: String?) -> Unit,
    clearOnStart: Boolean = false,
) {
    // Collected as Compose state, so new translations or a new code recompose the content.
    val screenState by viewModel.repository.localization.collectAsState()
    val viewState by viewModel.state.state.collectAsState()

    CodeManualInputContent(
        translations = screenState,
        code = viewState.code,
        onCodeChange = { viewModel.updateState(null, ChangeInputTextLambda(it)) },
        onClear = { viewModel.updateState(null, ClearInputLambda.instance) },
        onBack = onBack,
        clearOnStart = clearOnStart,
    )
}

/**
 * The field shows only the code passed in; each edit goes out through onCodeChange and appears
 * once the caller feeds it back.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CodeManualInputContent(
    translations: Translations,
    code: String,
    onCodeChange: (code: String) -> Unit,
    onBack: (code: String?) -> Unit,
    clearOnStart: Boolean,
    onClear: () -> Unit,
) {
    val text = rememberTranslation(translations, "manual.qr.code.input.placeholder")
    // Despite its name, this remembered flag marks that Done has already submitted the code; later
    // Done presses then do nothing.
    var focused by remember { mutableStateOf(false) }
    val focusRequester = FocusRequester()
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Drag handle above the sheet
        Row(
            modifier = Modifier
                .width(34.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(15))
                .background(Color.White)
                .align(Alignment.CenterHorizontally)) {
        }
        // Padding for the navigation bar and on-screen keyboard keeps the field and cancel button
        // above them.
        Column(
            modifier = Modifier
                .padding(top = 10.dp)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.White)
                .navigationBarsPadding()
                .imePadding()
        ) {
            // Null rather than a code lets onBack tell a dismissal from a submission.
            IconButtonCancel(
                onClick = { onBack(null) },
                modifier = Modifier.align(Alignment.End),
                painter = painterResource(R.drawable.ic_cancel),
                tint = IconTint,
            )
            // Characters capitalization only asks the keyboard for capitals; ImeAction.Done gives
            // the key that fires onDone below.
            tormevan.app.base.composables.TextFieldInput(
                value = code,
                onValueChange = onCodeChange,
                placeholder = {
                    Text(text.value)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 21.dp)
                    .padding(bottom = 33.dp),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                // Submits the code only once
                keyboardActions = KeyboardActions(onDone = {
                    if (!focused) {
                        // An empty code is submitted as an empty string, unlike the null sent on
                        // cancel.
                        onBack(code)
                        focused = true
                    }
                })
            )
        }
    }
    // Runs on first composition and again when clearOnStart changes; nothing needs undoing, so
    // onDispose is empty.
    DisposableEffect(clearOnStart) {
        if (clearOnStart) {
            // With clearOnStart true the field loses focus, the keyboard hides and the stored code
            // is kept.
            focusRequester.freeFocus()
            keyboardController?.hide()
        } else {
            // Effects run after composition, so the focusRequester modifier is attached by the
            // time focus is requested.
            focusRequester.requestFocus()
            keyboardController?.show()
            // Empties any earlier code, so a leftover "ABC" becomes an empty field.
            onClear()
        }
        onDispose { }
    }
}
