package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import requests.ZonesRequestEnd
import requests.ZonesRequestStart
import tormevan.app.features.sharing.map.SharingMapViewModel

/** Loads zones and emits them to the view model's map zones flow. */
class ZonesLoader(
  private val scope: CoroutineScope,
  private val viewModel: SharingMapViewModel,
) : suspend (CoroutineScope) -> Unit {
  suspend fun load() {
    // Properties are read once before the request, so later changes do not affect this load.
    val props = viewModel.ridesRepository.properties.first()

    viewModel.apply {
      executeRequest(
        { mapRepository.getZones() },
        { zones ->
          activeZones.emit(toMapZones(zones))
          props.zonesSetting
        },
        { _ ->
          scope.launch { ZonesRefreshJob(scope, viewModel).invoke() }
          true
        },
        {},
        ZonesRequestStart,
        ZonesRequestEnd,
      )
    }
  }

  /** The load as a coroutine's body (GetVehiclesContinuation launches it). */
  override suspend fun invoke(scope: CoroutineScope) = load()

  /** The load under the name the zones' retry (ZonesRefreshJob) calls. */
  suspend fun run() = load()
}
