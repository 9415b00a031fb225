package sharing.map.coroutines

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import tormevan.app.features.sharing.map.SharingVehicleCardFragment

/** Collects group ride state and updates whether the ride adapter shows the new ride card. */
class GroupRideCollector(
  private val fragment: SharingVehicleCardFragment,
) {
  suspend fun collect() {
    // Re-evaluates whenever either flow emits; the new ride card shows only while members are
    // fewer than the maximum, e.g. 2 of 3.
    combine(fragment.viewModel.maxGroupRideSize, fragment.viewModel.activeVehicleListIds) { maxSize, members ->
      fragment.rideAdapter.showNewRideCard = members.size < maxSize
    }.collect()
  }
}
