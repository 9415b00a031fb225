/*
 * Composable that passes the heading string to DescriptionText for display.
 */
package promocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.sahrepromocode.DescriptionText

@Composable
fun PromoCodeTitleComposable(heading: String) {
    DescriptionText(heading)
}
