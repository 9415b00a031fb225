package app.cydezo

import androidx.compose.runtime.Composable
import h1.u_2
import tormevan.app.ui.screens.cydezo.CaptureButton

/**
 * Same as CydeZoSectionLambda, but takes a u_2 argument that it ignores.
 */
internal class CydeZoComposableWrapper(
    private val action: () -> Unit,
    private val enabled: Boolean,
) : @Composable (u_2) -> Unit {
    @Composable
    override fun invoke(p1: u_2) {
        CaptureButton(
            onClick = action,
            enabled = enabled,
        )
    }
}
