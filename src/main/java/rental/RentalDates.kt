/*
 * Holds a rental's start and end date strings, which default to empty, and formats one ISO local
 * date-time into a short label.
 */
package rental

import app.flow.MediaFormats
import app.localization.Localization
import java.time.LocalDateTime
import java.util.Locale

data class RentalDates(
    val startDate: String = "",
    val endDate: String = ""
) {
    companion object {
        fun formatDateTime(dateText: String, localization: Localization): String {
            // Other text must parse as an ISO LocalDateTime, or parse throws.
            if (dateText.isEmpty()) return dateText
            val dateTime = LocalDateTime.parse(dateText)

            val month = localization.getString("month.${dateTime.month.name.lowercase(Locale.ROOT)}.short")
            val day = dateTime.dayOfMonth
            val hour = MediaFormats.twoDigits(dateTime.hour)
            val minute = MediaFormats.twoDigits(dateTime.minute)

            // For a March time of 09:07 on day 5, the month comes from key month.march.short and
            // the day prints unpadded before the pipe.
            return "$day $month | $hour:$minute"
        }
    }
}
