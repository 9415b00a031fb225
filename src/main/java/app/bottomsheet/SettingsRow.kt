/*
 * Lays out one clickable settings row from slots the caller fills, so each caller picks the icon,
 * text colour and trailing mark while the row keeps the same padding and alignment.
 */
package app.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.content.ColorPalette
import dunaroll.app.R

/** A row of the profile's settings: an optional icon, the text, and a trailing arrow unless it is left out. */
@Composable
fun SettingsRow(
    text: String,
    onClick: () -> Unit,
    color: Color = ColorPalette.textPrimary,
    icon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = { Image(painterResource(R.drawable.ic_arrow_to_right), null) },
) {
    // The whole full-width row takes the click, and the padding comes after clickable, so the 24
    // dp and 14 dp margins react to taps too.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 12 dp gap is added only with an icon, so a row without one starts its text at the
        // left padding.
        if (icon != null) {
            icon()
            Spacer(Modifier.width(12.dp))
        }
        // Weight 1 hands the text all the width the icon and trailing mark leave, which pushes the
        // trailing mark to the right edge.
        Text(text = text, color = color, fontSize = 16.sp, modifier = Modifier.weight(1f))
        // Passing null as trailingIcon drops the default arrow.
        trailingIcon?.invoke()
    }
}
