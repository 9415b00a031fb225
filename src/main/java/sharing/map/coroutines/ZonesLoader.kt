package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import requests.ZonesRequestEnd
import requests.ZonesRequestStart
import tormevan.app.features.sharing.map.SharingMapViewModel

/** Loads zones and emits them to the view model's map zones flow. */
class ZonesLoader(
  private val viewModel: SharingMapViewModel,
  private val scope: CoroutineScope,
) {
  suspend fun load() {
    // Properties are read once before the request, so later changes do not affect this load.
    val props = viewModel.ridesRepository.properties.first()

    viewModel.apply {
      executeRequest(
        { zonesRepository.getZones() },
        { zones ->
          mapZones.emit(toMapZones(zones))
          props.zonesSetting
        },
        { _ ->
          scope.launch { ZonesRefreshJob(scope, viewModel).invoke() }
          true
        },
        null,
        ZonesRequestStart,
        ZonesRequestEnd,
      )
    }
  }
}
