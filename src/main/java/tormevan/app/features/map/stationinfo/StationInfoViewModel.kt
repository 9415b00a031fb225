package tormevan.app.features.map.stationinfo

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel

class StationInfoViewModel(
    savedStateHandle: SavedStateHandle,
): BaseViewModel() {
    /**
     * A missing "stationId" argument throws at construction, so callers must always pass it.
     */
    val stationId: Int = savedStateHandle.get<Int>("stationId") ?: throw Throwable("stationId not set")
}
