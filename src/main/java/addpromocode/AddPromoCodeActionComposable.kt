/*
 * Renders the promo code submit action by passing all four arguments, in the same order, to
 * SubmitButton.
 */
package addpromocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.addpromocode.SubmitButton

@Composable
fun AddPromoCodeActionComposable(
    promoCode: String,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    SubmitButton(promoCode, label, onClick, enabled)
}
