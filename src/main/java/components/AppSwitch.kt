package components

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A switch that shows a small spinner in its place while its change is in progress. */
@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    inProgress: Boolean = false,
) {
    if (inProgress) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    else Switch(checked, onCheckedChange, enabled = enabled, colors = colors)
}
