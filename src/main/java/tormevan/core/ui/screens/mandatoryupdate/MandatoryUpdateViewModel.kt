package tormevan.core.ui.screens.mandatoryupdate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.json.decodeFromJson
import app.text.urlDecode
import com.squareup.moshi.Moshi

/** Backs the mandatory update dialog: its texts come from [localizationSource], the store page from the route. */
class MandatoryUpdateViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationSource: RiderAppRepositoryImpl,
) : ViewModel() {

    /** Decoded once, as ApiErrorViewModel reads its arguments; a route without them throws. */
    val updateInfo: MandatoryUpdateDialogArgs = decodeFromJson(
        Moshi.Builder(),
        MandatoryUpdateDialogArgs::class.java,
        (savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")).urlDecode()
    )
}
