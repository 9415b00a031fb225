/*
 * Composable that shows the given text through PromoTitleText.
 */
package promocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.sahrepromocode.PromoTitleText

@Composable
fun PromoCodeTextComposable(freeText: String) {
    PromoTitleText(freeText)
}
