/*
 * Draws a painter as an icon in the given tint, with no content description, so accessibility
 * services skip it.
 */
package app.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
inline fun IconContent(
    painter: Painter,
    tint: Color,
) {
    Icon(painter = painter, contentDescription = null, tint = tint)
}
