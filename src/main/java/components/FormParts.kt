package components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.content.ColorPalette

/** A screen's loading indicator (app.bottomsheet.LoadingIndicator). */
@Composable
fun LoadingIndicator() = app.bottomsheet.LoadingIndicator()

/** A text-only button, as the profile's save; while loading it shows the indicator instead. */
@Composable
fun PrimaryTextButton(
    onClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    text: String,
    fontSize: TextUnit,
    lineHeight: TextUnit,
) {
    if (isLoading) {
        app.bottomsheet.LoadingIndicator(size = 24.dp)
    } else {
        TextButton(onClick = onClick, enabled = enabled) {
            Text(text = text, color = if (enabled) ColorPalette.Accent else ColorPalette.inactive, fontSize = fontSize, lineHeight = lineHeight)
        }
    }
}

/** The app's checkbox in the palette's colours (the theme's are unspecified); while loading it shows the indicator in its place. */
@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors(checkedColor = ColorPalette.Accent, uncheckedColor = ColorPalette.textSecondary, checkmarkColor = Color.White),
    isLoading: Boolean = false,
) {
    if (isLoading) {
        app.bottomsheet.LoadingIndicator(modifier.size(24.dp), size = 24.dp)
    } else {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled, colors = colors)
    }
}

/** The app's form field: Material's text field on a transparent background, a field in error drawn in the palette's error colour. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    placeholder: (@Composable () -> Unit)? = null,
    colors: androidx.compose.material.TextFieldColors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent,
        errorIndicatorColor = ColorPalette.Error, errorLabelColor = ColorPalette.Error, errorCursorColor = ColorPalette.Error),
) = TextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    enabled = enabled,
    label = label,
    placeholder = placeholder,
    isError = isError,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = true,
    colors = colors,
)
