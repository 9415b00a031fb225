/*
 * Shows a full-width picker of a day's time slots, labelled as HH:MM by a formatter remembered per
 * step length.
 */
package app.calendar.coroutines

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import components.ValuePicker

/**
 * Picker over all time slots of a day, each [stepMinutes] long.
 */
@Composable
fun TimeSlotList(
    stepMinutes: Int,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    // 15-minute steps give 1440 / 15 = 96 slots, indices 0 to 95.
    val total = (24 * 60) / stepMinutes
    val validSlots = (0 until total).toList()
    ValuePicker(
        Modifier.fillMaxWidth(),
        remember(stepMinutes) { MinutesToTimeFormatter(stepMinutes) },
        selectedIndex,
        onSelect,
        validSlots,
    )
}
