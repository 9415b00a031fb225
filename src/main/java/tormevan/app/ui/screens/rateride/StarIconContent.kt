/*
 * Draws one star icon that uses the highlight tint when its zero-based index is within the
 * selected count and the inactive tint otherwise.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.content.ColorPalette
import dunaroll.app.R

@Composable
fun StarIconContent(
    starIndex: Int,
    starCount: Int
) {
    Icon(
        painter = painterResource(R.drawable.ic_star),
        contentDescription = null,
        tint = if (starIndex + 1 <= starCount) {
            ColorPalette.highlight
        } else {
            ColorPalette.inactive
        }
    )
}
