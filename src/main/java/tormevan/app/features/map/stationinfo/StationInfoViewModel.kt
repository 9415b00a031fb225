package tormevan.app.features.map.stationinfo

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.localization.BaseRepository

class StationInfoViewModel(
    savedStateHandle: SavedStateHandle,
): BaseViewModel() {
    /**
     * A missing "stationId" argument throws at construction, so callers must always pass it.
     */
    val stationId: Int = savedStateHandle.get<Int>("stationId") ?: throw Throwable("stationId not set")

    /** The repository of the app's texts, as the station steps read it (ObserveStationContinuation). */
    fun getLocalization(): BaseRepository<*> = dialogController
}

/** The same, as the dialog reads it from its view model. */
val BaseViewModel.localizationProvider: BaseRepository<*> get() = dialogController
