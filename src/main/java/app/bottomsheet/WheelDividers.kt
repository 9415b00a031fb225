/*
 * Places a loading indicator centred between two dividers in a column. Both dividers have weight
 * 1f, so they split the height left over around the 40.dp indicator equally.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.Divider

@Composable
fun ColumnScope.WheelDividers() {
    Divider(
        modifier = Modifier.weight(1f),
    )
    LoadingIndicator(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        size = 40.dp,
    )
    Divider(
        modifier = Modifier.weight(1f),
    )
}
