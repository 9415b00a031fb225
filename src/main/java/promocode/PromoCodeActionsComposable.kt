/*
 * Composable that passes its four action callbacks to ShareButtonsRow in the same order, adding no
 * behavior of its own.
 */
package promocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.sahrepromocode.ShareButtonsRow

@Composable
fun PromoCodeActionsComposable(
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    onAction4: () -> Unit,
) {
    ShareButtonsRow(onAction1, onAction2, onAction3, onAction4)
}
