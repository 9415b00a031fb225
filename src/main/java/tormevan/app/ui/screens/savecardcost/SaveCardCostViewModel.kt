package tormevan.app.ui.screens.savecardcost

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import util.JsonParsing

class SaveCardCostViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RiderAppRepositoryImpl,
    private val eventSink: Navigator,
) : ViewModel() {
    /**
     * Parsed eagerly at construction, so a missing or malformed argument fails ViewModel creation.
     */
    val args = run {
        val argumentUrlEncodedJson =
            savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")
        // The argument is URL-encoded and must be decoded before the JSON parser sees it.
        val argumentJson = MediaFormats.urlDecode(argumentUrlEncodedJson)
        JsonParsing.parse(Moshi.Builder(), SaveCardCostArgs::class.java, argumentJson)
    }
}
