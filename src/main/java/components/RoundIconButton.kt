/*
 * Draws a circular icon button: an optional 2 dp ring, a filled circle, and one icon taken from
 * either a painter or a drawable id.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A round button showing one icon, given as a painter or as a drawable resource. */
@Composable
fun RoundIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    painter: Painter? = null,
    iconRes: Int? = null,
    iconTint: Color = Color.Unspecified,
    contentColor: Color = iconTint,
    borderColor: Color? = null,
) {
    // The ring is added only when borderColor is given. Both the ring and the fill use
    // CircleShape, so they line up.
    val outlined = if (borderColor != null) modifier.border(2.dp, borderColor, CircleShape) else modifier
    IconButton(onClick = onClick, modifier = outlined.background(backgroundColor, CircleShape)) {
        // The painter takes precedence over iconRes; if both are null, the !! throws. A tint of
        // Color.Unspecified leaves the icon in its own colours.
        Icon(painter ?: painterResource(iconRes!!), contentDescription = null, tint = contentColor)
    }
}
