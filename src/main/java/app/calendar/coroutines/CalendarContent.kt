/*
 * Lays out the rental date picker as one column: a header with a back button and title, a
 * scrolling list of month grids, pickup and return time pickers, and a confirm button. The
 * composable holds no state of its own. The caller passes in the months, the selected, pickup,
 * return and highlighted days, both time-slot indexes and the confirm flag, and gets every user
 * action back through the callbacks. So a tap changes what is shown only once the caller passes
 * back updated values.
 */
package app.calendar.coroutines

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.Localization
import components.PrimaryButton
import l10n.localizedString
import modifiers.screenPadding
import tormevan.app.ui.screens.calendar.CalendarMonthView
import tormevan.app.ui.screens.calendar.CalendarTimeSection
import theme.DividerColor
import theme.TitleTextColor

/**
 * Root calendar screen layout: header, month list, time pickers, confirm button.
 */
@Composable
fun CalendarContent(
    pickupDay: Pair<String, CalendarMonth>?,
    resources: Localization,
    onConfirmClick: () -> Unit,
    confirmEnabled: Boolean,
    onBackClick: () -> Unit,
    selectedDay: Pair<String, CalendarMonth>?,
    months: List<CalendarMonth>,
    onDateSelected: (String, CalendarMonth) -> Unit,
    returnDay: Pair<String, CalendarMonth>?,
    highlightedDay: Pair<String, CalendarMonth>?,
    pickupTimeIndex: Int,
    stepMinutes: Int,
    onPickupTimeChange: (Int) -> Unit,
    returnTimeIndex: Int,
    onReturnTimeChange: (Int) -> Unit,
) {
    Column(Modifier.screenPadding()) {
        // The header row centres the back button and the single-line title vertically against each
        // other.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.padding(start = 7.dp, top = 6.dp),
                content = BackIconLambda,
            )
            Text(
                text = localizedString(resources, "rent.calendar.title").value,
                modifier = Modifier.padding(start = 7.dp, top = 16.dp, bottom = 10.dp),
                color = TitleTextColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
                maxLines = 1,
                style = MaterialTheme.typography.h5,
            )
        }
        Divider(color = DividerColor)
        // The weight gives the month list all the height left over by the fixed header, time row
        // and button, so those stay on screen while the months scroll.
        BoxWithConstraints(Modifier.weight(1f)) {
            LazyColumn {
                // Every month receives the same four day pairs, so each month view works out which
                // of its own cells to mark.
                items(months) { month ->
                    CalendarMonthView(month, onDateSelected, selectedDay, pickupDay, returnDay, highlightedDay)
                }
            }
        }
        Divider(color = DividerColor)
        // The time pickers stay invisible until a pickup day is chosen
        Row(
            Modifier
                .padding(start = 9.dp, top = 11.dp, end = 9.dp)
                .alpha(if (pickupDay == null) 0f else 1f)
        ) {
            // Both sections share stepMinutes, so an index means the same time of day in each.
            // Zero alpha keeps the row's space reserved, so nothing shifts when a pickup day
            // appears.
            CalendarTimeSection(
                localizedString(resources, "rent.calendar.pickup").value,
                pickupTimeIndex,
                stepMinutes,
                onPickupTimeChange,
            )
            CalendarTimeSection(
                localizedString(resources, "rent.calendar.return").value,
                returnTimeIndex,
                stepMinutes,
                onReturnTimeChange,
            )
        }
        Divider(Modifier.padding(top = 20.dp), color = DividerColor)
        // The button only forwards the click; whether it can be pressed depends entirely on
        // confirmEnabled from the caller.
        PrimaryButton(
            onConfirmClick,
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 20.dp),
            text = localizedString(resources, "rent.calendar.confirm").value,
            enabled = confirmEnabled,
            shape = RoundedCornerShape(18),
        )
    }
}
