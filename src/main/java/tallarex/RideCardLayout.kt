/*
 * Composable lambda over a ScreenScope that ignores the scope and draws WheelDividers inside a
 * column.
 */
package tallarex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.WheelDividers
import app.slide.ScreenScope

internal object RideCardLayout : @Composable (ScreenScope) -> Unit {
    @Composable
    override fun invoke(scope: ScreenScope) {
        // fillMaxWidth takes the full width the parent allows, and height fixes the column at 200
        // dp whatever its content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
        ) {
            WheelDividers()
        }
    }
}
