package app.cydezo

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import tormevan.app.ui.screens.cydezo.CaptureButton

/**
 * Same as CydeZoSectionLambda, but takes a ColumnScope argument that it ignores.
 */
internal class CydeZoComposableWrapper(
    private val action: () -> Unit,
    private val enabled: Boolean,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        CaptureButton(
            onClick = action,
            isLoading = !enabled,
        )
    }
}
