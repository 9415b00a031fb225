/*
 * Shows the payment icon for a payment method, with fixed spacing and accent tint.
 */
package app.ui.taxi

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dunaroll.app.R
import app.theme.content.ColorTokens

@Composable
fun PaymentMethodIcon(
    paymentMethod: String,
) {
    Icon(
        painter = painterResource(
            if (paymentMethod == "CASH") {
                R.drawable.cash
            } else {
                R.drawable.card
            }
        ),
        contentDescription = null,
        modifier = Modifier.padding(start = 5.dp, end = 9.dp),
        tint = ColorTokens.accent
    )
}
