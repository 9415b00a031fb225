/*
 * Draws a full-width status banner from a painter, colours and style the caller gives, tinting
 * everything inside with the one textColor so it reads against its background.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** A row on background: icon and text in textColor, with the loading indicator at the end while loading. */
@Composable
fun TitledLabel(
    icon: Painter,
    background: Color,
    text: String,
    textColor: Color,
    style: TextStyle,
    lineHeight: TextUnit,
    isLoading: Boolean
) {
    // Background comes before padding, so the colour also fills the 16 dp margins.
    Row(
        modifier = Modifier.fillMaxWidth().background(background).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint replaces the painter's own colours with textColor, at a fixed 24 dp.
        Icon(icon, contentDescription = null, tint = textColor, modifier = Modifier.size(24.dp))
        Spacer(Modifier.size(12.dp))
        // The weighted text takes the space between the icon and the spinner, so it narrows rather
        // than pushing the spinner off the row.
        Text(text, Modifier.weight(1f), color = textColor, style = style, lineHeight = lineHeight)
        if (isLoading) {
            // The spinner matches the icon's 24 dp size and colour.
            LoadingIndicator(color = textColor, size = 24.dp)
        }
    }
}
