/*
 * A callable object holding the promo-redeemed dialog's inputs; invoking it during composition
 * renders PromoCodeRedeemedDialog with the stored text, strings and dismiss callback.
 */
package app.promo

import androidx.compose.runtime.Composable
import app.data.PromoCodeRedeemedDialog
import app.localization.Localization

class PromoCodeRedeemedDialogLambda(
    private val strings: Localization,
    private val onDismiss: () -> Unit,
    private val text: String,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        PromoCodeRedeemedDialog(
            text = text,
            onDismiss = onDismiss,
            strings = strings
        )
    }
}
