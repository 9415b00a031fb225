package app.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.bottomsheet.DialogWithActions
import app.localization.Localization
import app.ui.base.rememberImageResource

/** Shown once a promo code is redeemed: the server's text, and an OK button that dismisses it like any dismissal. */
@Composable
fun PromoCodeRedeemedDialog(
    text: String,
    onDismiss: () -> Unit,
    strings: Localization,
) {
    val ok by rememberImageResource(strings, "alert.ok")
    DialogWithActions(
        onDismiss = onDismiss,
        title = text,
        positiveText = ok,
        onPositive = onDismiss,
    )
}
