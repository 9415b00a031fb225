/*
 * Composable column slot that renders a CloseButton with the given click handler and enabled flag,
 * or renders nothing when visible is false.
 */
package app.cydezo

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import tormevan.app.ui.screens.cydezo.CloseButton

private class CydeZoOptionalButton(
    private val visible: Boolean,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        if (visible) {
            CloseButton(
                onClick = onClick,
                enabled = enabled,
            )
        }
    }
}
