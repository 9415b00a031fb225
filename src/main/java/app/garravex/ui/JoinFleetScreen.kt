/*
 * Compose dialog where the user types a fleet access code and confirms joining. Localized strings,
 * the joining flag and the field state are all read from the view model as lifecycle-aware state,
 * so the dialog recomposes when any of them changes. Each edit is checked against a pattern,
 * upper-cased and written to viewModel.accessCodeState, while the field itself displays
 * state.text. The positive button and the keyboard Done action both call onPositiveButtonClick;
 * cancel and dismiss pop the back stack through the dialog manager.
 */
package app.garravex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import tormevan.core.ui.base.TextField
import ui.rememberImageResource
import components.ChoiceFieldText
import app.bottomsheet.DialogWithActions
import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.garravex.JoinFleetViewModel
import app.theme.content.ColorPalette

/**
 * By default the view model comes from Hilt; a caller can pass one in instead.
 */
@Composable
fun JoinFleetScreen(
    viewModel: JoinFleetViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED; a new localization recomposes the
    // screen and the string lookups below.
    val localization by viewModel.repository.localizationState().collectAsStateWithLifecycle()

    // Each key goes through rememberImageResource on the current localization and is read through
    // "by", so the text follows localization changes.
    val titleText by localization.rememberImageResource("fleet.join.with.code")
    val joinButtonText by localization.rememberImageResource("fleet.join")
    val cancelButtonText by localization.rememberImageResource("prompt_cancel")

    // Drives positiveLoading on the dialog's join button.
    val isJoining by viewModel.isJoining.collectAsStateWithLifecycle()

    val state by viewModel.state.collectAsStateWithLifecycle()

    // Cancel and dismiss both pop the back stack; only the positive action calls into the view
    // model.
    DialogWithActions(
        onPositive = viewModel::onPositiveButtonClick,
        onNegative = { viewModel.dialogManager.navigate(NavigationCommand.PopBackStack) },
        onDismiss = { viewModel.dialogManager.navigate(NavigationCommand.PopBackStack) },
        title = titleText,
        positiveText = joinButtonText,
        negativeText = cancelButtonText,
        positiveLoading = isJoining,
        content = {
            val accessCodePlaceholder by localization.rememberImageResource("fleet.join.code.placeholder")
            val accessCode = state.text

            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 30.dp, end = 12.dp)
            ) {
                // The value is state.text, not the raw input, so a rejected edit leaves the
                // previous code on screen.
                ChoiceFieldText(
                    value = accessCode,
                    onValueChange = AccessCodeChangeHandler@{ code ->
                        val pattern = Regex("^[A-Za-z\\d]{0,32}$")

                        // Examples: "ab12" passes, "ab-1" or a 33-character string is dropped, and
                        // "" passes, so the field can be cleared.
                        if (!pattern.matches(code)) return@AccessCodeChangeHandler

                        // The write is applied as one snapshot when the block ends, so observers
                        // see the new value in a single step.
                        Snapshot.withMutableSnapshot {
                            // The keyboard's character capitalization is only a request, so
                            // lowercase input, for example pasted text, is upper-cased here:
                            // "ab12" is stored as "AB12".
                            viewModel.accessCodeState = TextField(text = code.uppercase())
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = accessCodePlaceholder, fontWeight = FontWeight(500)) },
                    isError = state.hasError(),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { viewModel.onPositiveButtonClick() }),
                )

                // orEmpty shows an empty string if error is null.
                if (state.hasError()) {
                    // The explicit size, weight and line height take precedence over the matching
                    // values in the caption style.
                    Text(
                        text = state.error.orEmpty(),
                        style = MaterialTheme.typography.caption,
                        color = ColorPalette.Error,
                        modifier = Modifier
                            .padding(top = 4.dp),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.sp
                    )
                }
            }
        }
    )
}
