/*
 * Shows a taxi ride scheduling picker and returns the choice to the previous screen. The stateless
 * ScheduleSelector draws a date wheel and, unless "now" is picked, a time wheel, and it reports
 * wheel changes and button presses through callbacks. TaxiCalendarScreen collects localization and
 * both selected indices from TaxiCalendarViewModel as lifecycle-aware state, and it writes wheel
 * changes straight back into the model's mutable flows. Both buttons pop the back stack up to and
 * including the calendar route, but only the choose button attaches a TaxiCalendarResult. Date
 * index 0 always means "now", so every other date index is one higher than its position in the
 * dates list.
 */
package app.taxi.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.AppButton
import components.AppText
import app.bottomsheet.WheelPicker
import app.ui.navigation.NavigationCommand.NavigationResultItem
import app.ui.navigation.NavigationCommand.PopBackStackUpTo
import app.taxi.calendar.TaxiCalendarResult as CalendarResult
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel
import translation.rememberLocalizedString
import theme.ColoredButtonColors
import app.localization.Localization

/**
 * Holds no state of its own: the wheels show the dateIndex and timeIndex the caller passes in.
 * Whenever dateIndex is non-zero, timeIndex must be a valid position in scheduledTimes.
 */
@Composable
fun ScheduleSelector(
    localization: Localization,
    scheduledDates: List<ScheduledDate>,
    scheduledTimes: List<ScheduledTime>,
    dateIndex: Int,
    timeIndex: Int,
    onDateSelected: (Int) -> Unit,
    onTimeSelected: (Int) -> Unit,
    onCloseButtonClick: () -> Unit,
    onChooseButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // A 34 by 4 dp rounded bar centred above the sheet. It sits outside the white clipped
        // panel, so it is drawn on whatever lies behind the sheet.
        Box(
            modifier = Modifier
                .size(width = 34.dp, height = 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.DarkGray.copy(alpha = 0.2f), RoundedCornerShape(50))
        )
        Spacer(modifier = Modifier.height(6.dp))
        // clip comes before background so the white fill takes the rounded top corners.
        // navigationBarsPadding comes after background, so the white reaches behind the navigation
        // bar while the content is inset.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.White)
                .navigationBarsPadding()
        ) {
            AppText(
                text = rememberLocalizedString(localization, "taxi.scheduled.ride.choose.time").value,
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp),
                color = ColoredButtonColors.TextButtonActive,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 32.sp,
                style = MaterialTheme.typography.h5
            )
            // Box draws its children in order, so the two dividers are centred behind the wheel
            // row and the wheels render on top of them.
            Box(
                modifier = Modifier
                    .padding(top = 29.dp)
                    .height(176.dp),
                contentAlignment = Alignment.Center
            ) {
                Column {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.DarkGray.copy(alpha = 0.2f)
                    )
                    // The 35 dp gap is roughly 176 dp divided by the five visible rows (35.2 dp),
                    // framing a band around the middle row.
                    Spacer(modifier = Modifier.height(35.dp))
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.DarkGray.copy(alpha = 0.2f)
                    )
                }
                // Each wheel takes weight 1f. The date text is padded at its end and the time text
                // at its start, so the two labels face each other across the centre.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Index 0 is the "now" option, the scheduled dates follow it.
                    WheelPicker(
                        modifier = Modifier.weight(1f),
                        index = dateIndex,
                        itemCount = scheduledDates.size + 1,
                        visibleCount = 5,
                        onSelected = { onDateSelected(it) },
                        enabled = true,
                        content = { index ->
                            Row {
                                // The spacer pushes the date label to the right edge of its half,
                                // towards the centre.
                                Spacer(modifier = Modifier.weight(1f))
                                // The label is keyed on the item index and localization, so it is
                                // recomputed when the wheel item or the language changes. For
                                // example, index 3 shows scheduledDates[2].title and index 0 shows
                                // the localized "now" text.
                                val displayedDate = remember(index, localization) {
                                    if (index == 0) {
                                        localization["taxi.scheduled.ride.now"]
                                    } else {
                                        scheduledDates[index - 1].title
                                    }
                                }
                                AppText(
                                    text = displayedDate,
                                    modifier = Modifier
                                        .padding(end = 18.dp),
                                    color = ColoredButtonColors.TextButtonActive,
                                    fontSize = 19.sp,
                                    fontWeight = FontWeight.Light,
                                    lineHeight = 23.sp,
                                    style = MaterialTheme.typography.h5
                                )
                            }
                        }
                    )
                    // The time wheel exists only for a real date. The empty weighted Box in the
                    // else branch keeps the date wheel at half width instead of letting it fill
                    // the row.
                    if (dateIndex != 0) {
                        WheelPicker(
                            modifier = Modifier.weight(1f),
                            index = timeIndex,
                            itemCount = scheduledTimes.size,
                            visibleCount = 5,
                            onSelected = { onTimeSelected(it) },
                            enabled = true,
                            content = { index ->
                                Row {
                                    // The time wheel uses indices from 0 up to scheduledTimes.size
                                    // - 1 with no offset, unlike the date wheel.
                                    AppText(
                                        text = scheduledTimes[index].title,
                                        modifier = Modifier
                                            .padding(start = 18.dp),
                                        color = ColoredButtonColors.TextButtonActive,
                                        fontSize = 19.sp,
                                        fontWeight = FontWeight.Light,
                                        lineHeight = 23.sp,
                                        style = MaterialTheme.typography.h5
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        )
                    } else {
                        // No time wheel for the "now" option.
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
            // rememberLocalizedString returns a state holder, and its value is read here during
            // composition.
            val chooseButtonText = rememberLocalizedString(localization, "taxi.scheduled.ride.choose.button")
            AppButton(
                onClick = onChooseButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 29.dp, end = 24.dp)
                    .heightIn(min = 54.dp),
                text = chooseButtonText.value
            )
            // The cancel button uses the secondary style and only triggers onCloseButtonClick,
            // which sends no result.
            val cancelButtonText = rememberLocalizedString(localization, "prompt_cancel")
            AppButton(
                onClick = onCloseButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 20.dp)
                    .heightIn(min = 54.dp),
                text = cancelButtonText.value,
                secondary = true
            )
        }
    }
}

/**
 * Gets its TaxiCalendarViewModel from Hilt by default. The model supplies the argument lists, the
 * selection flows and the navigator that the callbacks use.
 */
@Composable
fun TaxiCalendarScreen(
    model: TaxiCalendarViewModel = hiltViewModel()
) {
    // Delegating with by means that any new emission from these flows recomposes the screen.
    // Collection is tied to the lifecycle, so it pauses while the screen is not at least started.
    val localization by model.localizationRepository.localizationState().collectAsStateWithLifecycle()
    val selectedDateIndex by model.selectedDateIndex.collectAsStateWithLifecycle()
    val selectedTimeIndex by model.selectedTimeIndex.collectAsStateWithLifecycle()
    // args carries the dates and times lists that both the wheels and the result lookup use.
    val args = model.args

    // Changing the date does not reset the time index, so the time wheel keeps its previous
    // position when it reappears.
    ScheduleSelector(
        localization = localization,
        scheduledDates = args.dates,
        scheduledTimes = args.times,
        dateIndex = selectedDateIndex,
        timeIndex = selectedTimeIndex,
        onDateSelected = { model.mutableSelectedDateIndex.value = it },
        onTimeSelected = { model.mutableSelectedTimeIndex.value = it },
        onCloseButtonClick = {
            model.navigator.sendEvent(
                PopBackStackUpTo(
                    route = "taxiCalendarRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        onChooseButtonClick = {
            val dateIndex = model.selectedDateIndex.value
            val result = if (dateIndex == 0) {
                // The "now" choice produces a result with both date and time set to null.
                CalendarResult(date = null, time = null)
            } else {
                // The click handler reads the model's flow value at click time rather than the
                // composed snapshot. For example, selectedDateIndex 2 maps to args.dates[1].
                val itemDate = args.dates[dateIndex - 1]
                // The time index is used without an offset: a selectedTimeIndex of 4 picks
                // args.times[4].
                val itemTime = args.times[model.selectedTimeIndex.value]
                // With inclusive set to true, the calendar route itself is popped as well. The
                // result is handed over as a NavigationResultItem under the key
                // "TaxiCalendarResult" with a null route.
                CalendarResult(date = itemDate, time = itemTime)
            }
            model.navigator.sendEvent(
                PopBackStackUpTo(
                    route = "taxiCalendarRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationResultItem(value = result, key = "TaxiCalendarResult", route = null)
                )
            )
        }
    )
}
