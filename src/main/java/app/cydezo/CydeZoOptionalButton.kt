package app.cydezo

import androidx.compose.runtime.Composable
import h1.u_2
import tormevan.app.ui.screens.cydezo.CloseButton

private class CydeZoOptionalButton(
    private val visible: Boolean,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : @Composable (u_2) -> Unit {
    @Composable
    override fun invoke(p1: u_2) {
        // When hidden, nothing is emitted, so there is no close button to tap.
        if (visible) {
            CloseButton(
                onClick = onClick,
                enabled = enabled,
            )
        }
    }
}
