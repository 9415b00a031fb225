/*
 * Composable that renders the given text through ShareHeaderText unchanged.
 */
package promocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.sahrepromocode.ShareHeaderText

@Composable
fun PromoCodeHeaderComposable(infoText: String) {
    ShareHeaderText(infoText)
}
