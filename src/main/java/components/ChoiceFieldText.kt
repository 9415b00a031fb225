/*
 * Wraps Material's OutlinedTextField, passing every argument through unchanged and forcing a
 * single line.
 */
package components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A one-line outlined text field with a placeholder, marked while the field holds an error. */
@Composable
fun ChoiceFieldText(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    placeholder: @Composable () -> Unit,
    isError: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) {
    // With singleLine the text stays on one line and scrolls sideways, and the keyboard offers its
    // IME action (handled by keyboardActions) instead of a return key.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}
