package app.scancode.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import tormevan.app.ui.screens.scancode.CornerMarkers

class ScanCodeStyledLambda(
    val elevation: Float,
    val color: Long,
    val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The size and colour as the compiled call held them: a Dp's float and a Color's packed value.
        CornerMarkers(Dp(elevation), Color(color.toULong()))
    }
}
