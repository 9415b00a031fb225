package tormevan.app.ui.screens.taxicalendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import util.JsonParsing

/**
 * The taxi calendar: the schedulable dates and times come URL-encoded under
 * "argumentPlaceholder"; the screen moves the two picker indices (date 0 is "now") and closes
 * through [navigator].
 */
class TaxiCalendarViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: RiderAppRepositoryImpl,
    val navigator: Navigator,
) : ViewModel() {

    val args: TaxiCalendarArgs = run {
        val encoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        JsonParsing.parse(Moshi.Builder(), TaxiCalendarArgs::class.java, MediaFormats.urlDecode(encoded))
    }

    val mutableSelectedDateIndex = MutableStateFlow(0)
    val selectedDateIndex = mutableSelectedDateIndex.asStateFlow()

    val mutableSelectedTimeIndex = MutableStateFlow(0)
    val selectedTimeIndex = mutableSelectedTimeIndex.asStateFlow()
}
