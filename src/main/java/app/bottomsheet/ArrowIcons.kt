/*
 * Holds two composable lambdas stored as values so callers can pass them wherever a composable
 * slot is expected. One draws a divider inset 24dp on each side in the palette's divider color,
 * and the other draws the right-arrow drawable.
 */
package app.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dunaroll.app.R
import app.theme.content.ColorPalette

object ArrowIcons {
    val paddedDividerLambda = @Composable {
        val dividerModifier = Modifier.padding(horizontal = 24.dp)
        Divider(modifier = dividerModifier, color = ColorPalette.dividerColor)
    }

    /**
     * The content description is null, so accessibility services treat the arrow as decorative.
     */
    val arrowIconLambda = @Composable {
        val painter = painterResource(id = R.drawable.ic_arrow_to_right)
        Image(
            painter = painter,
            contentDescription = null,
            alignment = Alignment.Center
        )
    }
}
