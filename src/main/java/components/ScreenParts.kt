package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.content.ColorPalette
import androidx.compose.material.TextField as MaterialTextField

/** The app's text under the name its screens import (components.Text): [AppText]. */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
) = AppText(text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight, textAlign = textAlign)

/** A top bar with a back arrow and an optional title, on white unless [showBackground] is false. */
@Composable
fun BackTopBar(title: String = "", onBackClick: () -> Unit, showBackground: Boolean = true) =
    TopBar(title, onBackClick, if (showBackground) Modifier.background(Color.White) else Modifier)

/** A page's full-width main button: [AppButton] showing [text] in the given size, a progress indicator while loading. */
@Composable
fun PageCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Medium,
    isLoading: Boolean = false,
) = AppButton(onClick = onClick, modifier = modifier.fillMaxWidth().height(54.dp), enabled = enabled, isLoading = isLoading) {
    AppText(text = text, color = ColorPalette.buttonContent, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight, maxLines = 1)
}

/** The app's single-line text field: Material's, with a placeholder. */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) = MaterialTextField(value = value, onValueChange = onValueChange, modifier = modifier, placeholder = placeholder,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = true)
