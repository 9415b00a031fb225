/*
 * Decodes the zone's arguments from saved state. From the zone's weekly work-hour entries, it
 * finds the time of day of the next boundary in the zone's timezone, using the server-adjusted
 * clock from stored preferences.
 */
package tormevan.app.ui.screens.zoneinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.Navigator
import app.time.currentServerInstant
import util.JsonParsing
import com.squareup.moshi.Moshi
import java.time.Duration
import kotlinx.coroutines.flow.first
import tormevan.app.data.map.ZoneEntity

class ZoneInfoViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RiderAppRepositoryImpl,
    val navigator: Navigator,
    private val preferencesRepository: RiderAppPreferencesRepository
) : ViewModel() {

    val args: ZoneInfoArgs = (savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set"))
        .run { MediaFormats.urlDecode(this) }
        .let {
            JsonParsing.parse(Moshi.Builder(), ZoneInfoArgs::class.java, it)
        }

    val hasWorkHours = args.workHours.isNotEmpty()

    /**
     * Returns an empty string when there are no entries, which also keeps first() below from
     * throwing on an empty list.
     */
    suspend fun timeIn24Hours(): String {
        if (!hasWorkHours) {
            return ""
        }
        val prefs = preferencesRepository.preferences.first()
        val now = currentServerInstant(prefs)
        val localSeconds = ZoneEntity.secondOfWeek(args.timezone, now)
        val workHoursSorted = args.workHours.sortedWith(SecondOffsetComparator())
        // Picks the first boundary after the current local seconds. Once past every boundary, it
        // wraps around to the first one in the coming week.
        var nextBoundary = workHoursSorted.firstOrNull{ it[1] > localSeconds }?.get(1)
            ?: workHoursSorted.first()[1]
        // A boundary at the week's end, combined with an entry starting at second 0, forms one
        // span across the week's end. For example, entries [0, 28800] and [500000, 604800] at
        // local second 550000 give 604800, which is replaced by 28800.
        if (nextBoundary == 7 * 24 * 60 * 60 && workHoursSorted.first()[0] == 0){
            nextBoundary = workHoursSorted.first()[1]
        }

        // Reducing modulo a day turns a week offset into a time of day: 115200 gives 28800
        // seconds, which is formatted as 08:00.
        val duration = Duration.ofSeconds((nextBoundary % (24*60*60)).toLong())
        val hours = duration.toHours()
        val minutes = duration.toMinutes() % 60
        return String.format("%02d:%02d", hours, minutes)
    }
}
