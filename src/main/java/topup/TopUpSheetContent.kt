/*
 * Draws the top-up choices as a padded column of tappable text rows, then a confirm button. The
 * caller owns the selection and passes its index in as payAmount, so a tap only reports the row's
 * index through onOptionSelected.
 */
package topup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.Localization
import common.rememberImageResource
import tormevan.app.data.payment.TopUpOption

/** The top-up sheet: one row per option (the selected one marked), then the confirm button. */
@Composable
fun TopUpSheetContent(
    localization: Localization,
    inProgress: Boolean,
    onOptionSelected: (Int) -> Unit,
    options: List<TopUpOption>,
    payAmount: Int,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
) {
    Column(Modifier.padding(24.dp)) {
        options.forEachIndexed { index, option ->
            val mark = if (index == payAmount) "● " else "○ "
            Text(mark + option.price + (option.bonus?.let { " +$it" } ?: ""),
                Modifier.clickable(!inProgress) { onOptionSelected(index) }.padding(8.dp))
        }
        // Confirm works only while nothing is in progress and payAmount names an existing row.
        // With three options, 0 to 2 enable it and -1 disables it.
        Button(onClick = onConfirm, enabled = !inProgress && payAmount in options.indices) {
            Text(rememberImageResource(localization, "wallet.topup.confirm").value)
        }
    }
}
