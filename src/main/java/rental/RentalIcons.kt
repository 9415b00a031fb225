/*
 * Provides two reusable composable row-slot lambdas that draw the navigation and cancel-booking
 * drawables, tinted with the palette's icon tint and with no content description.
 */
package rental

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dunaroll.app.R
import app.theme.content.ColorPalette

object RentalIcons {

    /**
     * Typed as a RowScope extension so it can be passed wherever row content is expected.
     */
    val navigationIcon: @Composable RowScope.() -> Unit = {
        Icon(painterResource(id = R.drawable.ic_navigation_2), contentDescription = null, tint = ColorPalette.iconTint)
    }

    val cancelBookingIcon: @Composable RowScope.() -> Unit = {
        Icon(painterResource(id = R.drawable.ic_cancel_booking), contentDescription = null, tint = ColorPalette.iconTint)
    }
}
