/*
 * Provides two composable lambdas, each drawing the cancel drawable as an Icon tinted with the
 * palette's icon color and with no content description.
 */
package app.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import dunaroll.app.R
import app.theme.content.ColorPalette

object CancelIcons {
    val cancelIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_cancel),
            contentDescription = null,
            modifier = Modifier,
            tint = ColorPalette.iconColor,
        )
    }
    /**
     * Uses the same painter, modifier and tint as cancelIcon, so both lambdas currently render the
     * same icon.
     */
    val cancelIconAlt = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_cancel),
            contentDescription = null,
            modifier = Modifier,
            tint = ColorPalette.iconColor,
        )
    }
}
