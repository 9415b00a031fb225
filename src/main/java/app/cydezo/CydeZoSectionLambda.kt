/*
 * Shows a CaptureButton that runs the stored action and shows its loading state whenever enabled
 * is false.
 */
package app.cydezo

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.cydezo.CaptureButton

internal class CydeZoSectionLambda(
    private val action: () -> Unit,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CaptureButton(
            onClick = action,
            isLoading = !enabled,
        )
    }
}
