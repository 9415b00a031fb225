/*
 * Builds the area picker body: clickableListItem, an import alias of BottomSheetBody, gets the
 * title and onBack, and its content emits one full-width clickable column per area with a
 * single-line title and an inset divider. The list holds no state and reports choices only through
 * callbacks.
 */
package app.subscriptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottomsheet.BottomSheetBody as clickableListItem
import app.data.Divider
import app.theme.content.ColorPalette
import tormevan.app.data.subscription.Area

/**
 * Lists areas under a header item whose click calls onBack. Tapping a row passes that area's id.
 */
@Composable
fun SubscriptionAreaList(
    areas: List<Area>,
    onAreaSelected: (Int) -> Unit,
    onBack: () -> Unit,
    title: String
) {
    clickableListItem(onClick = onBack, title = title) {
        // Rows follow the order of areas; an empty list leaves only the bottom spacer.
        areas.forEach { area ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Only the id is passed, so two areas sharing an id look identical to the
                        // caller.
                        onAreaSelected(area.id)
                    }
            ) {
                // maxLines = 1 keeps long titles to one line so rows stay uniform in height.
                Text(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, top = 17.dp, bottom = 17.dp),
                    text = area.title,
                    fontSize = 16.sp,
                    color = ColorPalette.text,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
                // Every row, the last included, ends with a divider inset 24 dp on each side.
                Divider(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth(),
                    color = ColorPalette.divider
                )
            }
        }
        Spacer(Modifier.height(8.dp))
    }
}
