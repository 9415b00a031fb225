/*
 * Shows the given text with the caller's modifier and default Text styling.
 */
package app.bottomsheet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TextContent(text: String, modifier: Modifier) {
    Text(modifier = modifier, text = text)
}
