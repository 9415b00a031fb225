package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.localization.Localization
import common.rememberImageResource

/** Shows the message a finished payment gave, with one button that dismisses it. */
@Composable
fun PaymentSuccessDialog(localization: Localization, message: String, onDismissRequest: () -> Unit) {
    val ok = rememberImageResource(localization, "ok")
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismissRequest) { Text(ok.value) } },
    )
}
