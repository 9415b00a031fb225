/*
 * Two thin wrappers over Material 3 controls, a cancel icon button and a single-line text field,
 * which fix some arguments so that callers pass only what varies.
 */
package tormevan.app.base.composables

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** A cancel button showing [painter] in [tint]. */
@Composable
fun IconButtonCancel(onClick: () -> Unit, modifier: Modifier, painter: Painter, tint: Color) {
    IconButton(onClick = onClick, modifier = modifier) {
        // With contentDescription null, accessibility services read no label for this icon.
        Icon(painter = painter, contentDescription = null, tint = tint)
    }
}

/** A one-line text field with a placeholder and the given keyboard options and actions. */
@Composable
fun TextFieldInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: @Composable () -> Unit,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) {
    // singleLine keeps Enter from adding a newline and hands the keyboard's action key to
    // keyboardActions. The field holds no text of its own, so it shows only what the caller feeds
    // back from onValueChange.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}
