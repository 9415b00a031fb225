package components

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.content.ColorPalette

/** The sheets' main button: the app's primary button under the name the start-ride sheet calls. */
@Composable
fun ActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String, enabled: Boolean = true) =
    PrimaryButton(onClick = onClick, modifier = modifier, text = text, enabled = enabled)

/** A text-only button in the accent colour (the sheets' support link). */
@Composable
fun LinkButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = ColorPalette.Accent)
    }
}
