/*
 * Decodes the add-on info screen's arguments from saved state. It keeps the selected flag as
 * saveable state and exposes it as a StateFlow.
 */
package tormevan.app.ui.screens.addoninfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator
import app.flow.MediaFormats
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewmodel.compose.saveable
import kotlinx.coroutines.flow.SharingStarted
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import util.JsonParsing

class AddonInfoViewModel(
    savedStateHandle: SavedStateHandle,
    val userPreferences: RiderAppRepositoryImpl,
    val tracker: Navigator,
) : ViewModel() {
    val args: AddonInfoArgs

    /**
     * This block must stay above selected, because Kotlin runs initializers in declaration order
     * and selected's initial value reads args.
     */
    init {
        val encodedArgs = savedStateHandle.get<String>("argumentPlaceholder")

        if (encodedArgs == null) {
            throw Throwable("argumentPlaceholder not set")
        }
        val moshi = Moshi.Builder()
        // The saved value is URL-encoded JSON, so it is decoded before it is parsed into
        // AddonInfoArgs.
        args = JsonParsing.parse(moshi, AddonInfoArgs::class.java, MediaFormats.urlDecode(encodedArgs))
    }

    @OptIn(SavedStateHandleSaveableApi::class)
    var selected: Boolean by savedStateHandle.saveable { mutableStateOf(args.selected) }
    /**
     * Emits false until the snapshot flow produces its first value, even when selected is true.
     */
    val selectedFlow = snapshotFlow { selected }.stateIn(viewModelScope,
            SharingStarted.WhileSubscribed(5000L), false)

    /** dv/ViewModelComponentImpl reads it before it builds the model. */
    companion object
}
