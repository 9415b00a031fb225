/*
 * Draws ScanOverlay in a captured BoxWithConstraintsScope, passing on the captured title,
 * callbacks and visibility flags exactly as given.
 */
package app.scancode.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope as q_2
import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scancode.ScanOverlay

class ScanCodeScreenContent(
    val layoutScope: q_2,
    val title: String,
    val onBack: Function0<Unit>,
    val showTopBar: Boolean,
    val onScanClick: Function0<Unit>,
    val enabled: Boolean,
    val isVisible: Boolean,
    val onDismiss: Function0<Unit>,
    val changedFlags: Int
) : @Composable () -> Unit {
    /**
     * The captured values in ScanOverlay's order (the captured changed flags were the restart's).
     */
    @Composable
    override fun invoke() {
        // ScanOverlay is an extension on the box scope, so it is called with layoutScope as
        // receiver; without it the call has no scope to attach to.
        layoutScope.ScanOverlay(
            title,
            onBack,
            showTopBar,
            onScanClick,
            enabled,
            isVisible,
            onDismiss,
        )
    }
}
