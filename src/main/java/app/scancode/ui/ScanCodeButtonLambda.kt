package app.scancode.ui

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scancode.FlashlightButton

class ScanCodeButtonLambda(
    val changedFlags: Int,
    val onClick: Function0<Unit>,
    val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The captured changed flags were the restart's; the button is drawn again with the captured click and state.
        FlashlightButton(onClick, enabled)
    }
}
