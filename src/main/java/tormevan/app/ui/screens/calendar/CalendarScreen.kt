/*
 * Renders a bottom-sheet calendar for choosing a start day, an end day, a pickup time and a return
 * time. CalendarScreen collects the view model's UI state and localization, then passes plain
 * values and callbacks down through CalendarCard. CalendarCard lists one CalendarTitle per month,
 * each month emits one CalendarSection row per week, and each row holds one CalendarItem per day
 * string. A day is identified as a pair of its label and its month and ordered with
 * CalendarViewModel.DayComparator, which decides both which cells can be tapped and how
 * DateRangeBar highlights the chosen range. Selection state lives in the view model, and every tap
 * or time change goes back to it through the callbacks.
 */
package tormevan.app.ui.screens.calendar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.BottomSheet
import app.theme.content.AppTheme
import app.theme.content.DefaultTextColor
import app.theme.content.SecondaryTextColor
import app.calendar.coroutines.CalendarMonth
import insets.topInsetPadding
import java.util.Locale
import app.localization.Localization
import sizing.equalCellHeight

// Minimum height of a day cell, in dp.
private const val EdgePadding = 40f

/**
 * Passes only snapshot values and method references down, so the composables below never touch the
 * view model directly and redraw whenever uiState emits.
 */
@Composable
fun CalendarScreen(model: CalendarViewModel = hiltViewModel()) {
	// Collection pauses while the lifecycle is below STARTED, and each state.value read below
	// returns the latest emitted state.
	val state = model.uiState.collectAsStateWithLifecycle()
	val localization =
		model.rentalUseCase.localization.collectAsStateWithLifecycle()

	// Dismissing the sheet and tapping Cancel both call the same onDismissRequest.
	BottomSheet(
		onDismissRequest = model::onDismissRequest
	) {
		CalendarCard(
			localization = localization.value,
			months = state.value.months,
			onDismissRequest = model::onDismissRequest,
			onDayClick = model::onDayClick,
			startDay = state.value.startDay,
			endDay = state.value.endDay,
			currentDay = state.value.currentDay,
			maxDay = state.value.maxDay,
			onConfirmButtonClick = model::onConfirmButtonClick,
			rentCalendarTimeFrameMinutes = state.value.rentCalendarTimeFrameMinutes,
			startTimeIndex = state.value.startTimeIndex,
			endTimeIndex = state.value.endTimeIndex,
			onPickupTimeChange = model::onPickupTimeChange,
			onReturnTimeChange = model::onReturnTimeChange,
			isConfirmButtonLoading = state.value.isConfirmButtonLoading
		)
	}
}

@Composable
private fun BoxScope.CalendarCard(
	localization: Localization,
	months: List<CalendarMonth>,
	onDismissRequest: () -> Unit,
	onDayClick: (String, CalendarMonth) -> Unit,
	startDay: Pair<String, CalendarMonth>?,
	endDay: Pair<String, CalendarMonth>?,
	currentDay: Pair<String, CalendarMonth>?,
	maxDay: Pair<String, CalendarMonth>?,
	onConfirmButtonClick: () -> Unit,
	rentCalendarTimeFrameMinutes: Int,
	startTimeIndex: Int,
	endTimeIndex: Int,
	onPickupTimeChange: (Int) -> Unit,
	onReturnTimeChange: (Int) -> Unit,
	isConfirmButtonLoading: Boolean
) {
	// The screen height is read in dp, so the 600 and 80 below are dp values too.
	val height = LocalConfiguration.current.screenHeightDp.toFloat()
	// Small screens get the full height, larger ones keep a gap above the sheet.
	val modifier = Modifier
		.align(Alignment.BottomCenter)
		.fillMaxWidth()
		.then(
			if (height < 600) {
				Modifier.topInsetPadding().fillMaxHeight()
			} else {
				// For example, an 800 dp tall screen gives a 720 dp sheet, leaving an 80 dp gap
				// above it.
				Modifier.height((height - 80).dp)
			}
		)
	Surface(
		modifier = modifier,
		shape = RoundedCornerShape(
			topStart = 24.dp,
			topEnd = 24.dp
		),
		color = Color.White,
		elevation = 14.dp,
		content = {
			Column(modifier = Modifier.fillMaxWidth()) {
				// With fill = false, the month list takes only the height it needs, up to the
				// space left, so the time pickers and buttons below stay on screen however many
				// months there are.
				LazyColumn(modifier = Modifier.weight(weight = 1f, fill = false)) {
					items(months) { month ->
						CalendarTitle(
							month = month,
							onDayClick = onDayClick,
							startDay = startDay,
							endDay = endDay,
							currentDay = currentDay,
							maxDay = maxDay
						)
					}
				}
				// The two pickers share the rentCalendarTimeFrameMinutes step but keep separate
				// selected indexes and callbacks.
				Row(modifier = Modifier.fillMaxWidth()) {
					CalendarEntry(
						title = localization.pickupTime,
						timeFrameMinutes = rentCalendarTimeFrameMinutes,
						selectedIndex = startTimeIndex,
						onActionClick = onPickupTimeChange
					)
					CalendarEntry(
						title = localization.returnTime,
						timeFrameMinutes = rentCalendarTimeFrameMinutes,
						selectedIndex = endTimeIndex,
						onActionClick = onReturnTimeChange
					)
				}
				Row(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
					TextButton(
						onClick = onDismissRequest,
						modifier = Modifier.weight(1f)
					) {
						Text(text = localization.cancel)
					}
					// The button is disabled while isConfirmButtonLoading is true, so a confirm in
					// progress cannot be started again.
					Button(
						onClick = onConfirmButtonClick,
						enabled = !isConfirmButtonLoading,
						modifier = Modifier.weight(1f)
					) {
						Text(text = localization.confirm)
					}
				}
			}
		}
	)
}

/**
 * Draws one month as a title followed by its weeks, binding the month into each day tap so
 * onDayClick receives both the label and its month.
 */
@Composable
private fun CalendarTitle(
	month: CalendarMonth,
	onDayClick: (String, CalendarMonth) -> Unit,
	startDay: Pair<String, CalendarMonth>?,
	endDay: Pair<String, CalendarMonth>?,
	currentDay: Pair<String, CalendarMonth>?,
	maxDay: Pair<String, CalendarMonth>?
) {
	Column {
		// Locale.ROOT keeps the uppercasing independent of the device's language rules.
		Text(
			text = month.title.uppercase(Locale.ROOT),
			modifier = Modifier.padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 4.dp),
			color = AppTheme.colors.textPrimary,
			fontSize = 18.sp,
			fontWeight = FontWeight.Normal,
			lineHeight = 24.sp,
			maxLines = 1,
			style = MaterialTheme.typography.h5
		)
		for (week in month.weeks) {
			CalendarSection(
				scale = month,
				specification = week,
				manager = { day -> onDayClick(day, month) },
				startDay = startDay,
				endDay = endDay,
				currentDay = currentDay,
				maxDay = maxDay
			)
		}
	}
}

/**
 * Each entry takes weight 1 in the row, so the pickup and return columns split the width evenly.
 */
@Composable
private fun RowScope.CalendarEntry(
	title: String,
	timeFrameMinutes: Int,
	selectedIndex: Int,
	onActionClick: (Int) -> Unit
) {
	Column(
		modifier = Modifier.weight(weight = 1f, fill = true),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(
			text = title,
			color = SecondaryTextColor,
			fontSize = 16.sp,
			fontWeight = FontWeight.Medium,
			textAlign = TextAlign.Center,
			lineHeight = 21.sp,
			maxLines = 1,
			style = MaterialTheme.typography.h5
		)
		Card(
			modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 8.dp),
			backgroundColor = Color.White
		) {
			// The selected index is owned by the caller, and a change is only reported through
			// onActionClick, so the picker shows whatever index the state passes back.
			TimeSelector(
				selectedIndex = selectedIndex,
				timeFrameMinutes = timeFrameMinutes,
				onSelectedIndexChange = onActionClick
			)
		}
	}
}

/**
 * Draws one day cell, deciding from currentDay and maxDay whether it can be tapped, and leaves the
 * highlight to DateRangeBar.
 */
@Composable
private fun RowScope.CalendarItem(
	label: Pair<String, CalendarMonth>,
	dimension: () -> Unit,
	startDay: Pair<String, CalendarMonth>?,
	endDay: Pair<String, CalendarMonth>?,
	currentDay: Pair<String, CalendarMonth>?,
	maxDay: Pair<String, CalendarMonth>?
) {
	// Weight 1 gives every cell in a week row the same width.
	val modifier = Modifier
		.heightIn(min = EdgePadding.dp)
		.weight(
			weight = 1f,
			fill = true
		)
	// Only days from the current day up to (not including) the last bookable day can be picked.
	val condition = label.first != "" && currentDay != null &&
		CalendarViewModel.DayComparator.compare(label, currentDay) >= 0 &&
		maxDay != null && CalendarViewModel.DayComparator.compare(
			label,
			maxDay
		) < 0
	// Tappable cells get a click handler with no ripple; all other cells are drawn at half opacity
	// and have no click handler.
	val thickness = if (condition) {
		val interactionSource = remember { MutableInteractionSource() }
		Modifier.clickable(
			interactionSource = interactionSource,
			indication = null
		) {
			// Taps are forwarded only when startDay is set; while it is null, a tap on an enabled
			// cell does nothing.
			if (startDay != null) {
				dimension()
			}
		}
	} else {
		Modifier.alpha(0.5f)
	}
	Box(modifier = modifier.then(thickness), contentAlignment = Alignment.Center) {
		DateRangeBar(
			day = label,
			startDay = startDay,
			endDay = endDay
		) { color ->
			Text(
				text = label.first,
				color = color,
				fontSize = 14.sp,
				fontWeight = FontWeight.Normal,
				lineHeight = 19.sp,
				maxLines = 1,
				style = MaterialTheme.typography.h5
			)
		}
	}
}

/**
 * Chooses the text colour for a day and, when the day is selected, draws the circle and range band
 * behind it, passing the colour to selection.
 */
@Composable
private fun DateRangeBar(
	day: Pair<String, CalendarMonth>,
	startDay: Pair<String, CalendarMonth>?,
	endDay: Pair<String, CalendarMonth>?,
	selection: @Composable (Color) -> Unit
) {
	// With no start day chosen, or an empty label, the text is drawn in the default colour with no
	// highlight.
	if (startDay != null && day.first != "") {
		val fromStart = CalendarViewModel.DayComparator.compare(day, startDay)
		val accent = AppTheme.colors.accent
		if (endDay != null) {
			val toEnd = CalendarViewModel.DayComparator.compare(day, endDay)
			// The range includes both ends: with start 3 and end 5, days 3, 4 and 5 are
			// highlighted.
			if (fromStart >= 0 && toEnd <= 0) {
				Box(contentAlignment = Alignment.Center) {
					CalendarBackground(accent)
					// Join neighbouring days of a multi-day range with a band.
					if (CalendarViewModel.DayComparator.compare(startDay, endDay) != 0) {
						// Continuing the example, day 3 gets the right-half band, day 5 the left
						// half, and day 4 both halves, so the band runs unbroken from the first
						// circle to the last.
						if (fromStart == 0) {
							DateMarker(accent, false)
						} else if (toEnd == 0) {
							DateMarker(accent, true)
						} else {
							DateMarker(accent, false)
							DateMarker(accent, true)
						}
					}
					selection(AppTheme.colors.onAccent)
				}
			} else {
				selection(DefaultTextColor)
			}
		} else {
			// With only a start day chosen, only that day gets a circle.
			if (fromStart == 0) {
				Box(contentAlignment = Alignment.Center) {
					CalendarBackground(accent)
					selection(AppTheme.colors.onAccent)
				}
			} else {
				selection(DefaultTextColor)
			}
		}
	} else {
		selection(DefaultTextColor)
	}
}

// Fills the left half of the cell when dimension is true, otherwise the right half.
@Composable
private fun DateMarker(color: Color, dimension: Boolean = true) {
	Canvas(modifier = Modifier.fillMaxSize()) {
		val topLeft = if (dimension) {
			Offset(0.0f, 0.0f)
		} else {
			Offset(size.width / 2, 0.0f)
		}
		// Each half is full height and half width, so a middle day's two halves join into a band
		// across the whole cell.
		drawRect(
			color = color,
			topLeft = topLeft,
			size = Size(size.width / 2, size.height)
		)
	}
}

/**
 * Lays out one week as a row, pairing each day string with its month so the comparisons in
 * CalendarItem and DateRangeBar can order days across months.
 */
@Composable
fun CalendarSection(
	scale: CalendarMonth,
	specification: List<String>,
	manager: (String) -> Unit,
	startDay: Pair<String, CalendarMonth>?,
	endDay: Pair<String, CalendarMonth>?,
	currentDay: Pair<String, CalendarMonth>?,
	maxDay: Pair<String, CalendarMonth>?
) {
	Row(
		modifier = Modifier.fillMaxWidth().equalCellHeight(),
		verticalAlignment = Alignment.CenterVertically
	) {
		specification.forEach { position ->
			val pair = Pair(
				first = position,
				second = scale
			)
			// The tap lambda captures this cell's string, so manager receives the day that was
			// tapped.
			CalendarItem(
				label = pair,
				dimension = {
					manager(position)
				},
				startDay = startDay,
				endDay = endDay,
				currentDay = currentDay,
				maxDay = maxDay
			)
		}
	}
}

@Composable
private fun CalendarBackground(color: Color) {
	Canvas(modifier = Modifier.fillMaxSize()) {
		// Without an explicit radius or centre, the circle is centred with a radius of half the
		// canvas's smaller side, so it fits inside the cell.
		drawCircle(color = color)
	}
}
