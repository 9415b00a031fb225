/*
 * Renders the promo code input by passing the text, label, change callback and apply callback to
 * PromoCodeField unchanged.
 */
package addpromocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.addpromocode.PromoCodeField

@Composable
fun AddPromoCodeContentComposable(
    promoCode: String,
    label: String,
    onValueChange: (String) -> Unit,
    onApply: () -> Unit,
) {
    PromoCodeField(promoCode, label, onValueChange, onApply)
}
