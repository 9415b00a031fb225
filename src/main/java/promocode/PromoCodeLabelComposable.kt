/*
 * Composable that forwards the additional info text to AdditionalInfoText for display.
 */
package promocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.sahrepromocode.AdditionalInfoText

@Composable
fun PromoCodeLabelComposable(additionalInfoText: String) {
    AdditionalInfoText(additionalInfoText)
}
