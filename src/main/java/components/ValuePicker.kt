/*
 * Shows a list of integers in a scrolling column of capped height, where one index is highlighted
 * and taps report indices, not values.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.content.ColorPalette

/**
 * A scrolling list of values, shown through [format]; the row at [selectedIndex] stands out, and a
 * tap on a row hands its index to [onSelect].
 */
@Composable
fun ValuePicker(
    modifier: Modifier,
    format: (Int) -> String,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    values: List<Int>,
) {
    // The first visible row starts at selectedIndex, clamped to the list: with 5 values, 7 becomes
    // 4 and −1 becomes 0, and an empty list gives the range 0..0. The value is read only when the
    // state is first remembered, so later changes to selectedIndex do not scroll the list.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex.coerceIn(0, maxOf(values.size - 1, 0)))
    // The list grows with its content up to 220 dp, then scrolls.
    LazyColumn(modifier = modifier.heightIn(max = 220.dp), state = listState) {
        itemsIndexed(values) { index, value ->
            val selected = index == selectedIndex
            // A selectedIndex outside the list highlights no row. The selected row gets the
            // secondary background, bold weight and the primary text colour.
            AppText(
                text = format(value),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(index) }
                    .then(if (selected) Modifier.background(ColorPalette.secondaryBackground) else Modifier)
                    .padding(vertical = 10.dp),
                color = if (selected) ColorPalette.textPrimary else ColorPalette.secondaryText,
                fontSize = 18.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
