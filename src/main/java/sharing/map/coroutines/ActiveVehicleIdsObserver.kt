package sharing.map.coroutines

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import tormevan.app.features.sharing.map.SharingVehicleCardFragment

/**
 * Observes active vehicle IDs and group ride state to control card visibility.
 * Updates the adapter and ends the group ride state when no vehicles remain.
 */
class ActiveVehicleIdsObserver(
  private val fragment: SharingVehicleCardFragment,
) {
  suspend fun observe() {
    combine(fragment.viewModel.activeVehicleListIds, fragment.viewModel.isGroupRideActive) { vehicleIds, isGroupRideActive ->
      fragment.rideAdapter.apply {
        // Outside a group ride a single vehicle gets no cards, e.g. one ID gives an empty list
        // while two IDs show both.
        data = if (vehicleIds.size > 1 || isGroupRideActive) vehicleIds else emptyList()
        notifyDataSetChanged()
      }
      if (vehicleIds.isEmpty() && isGroupRideActive) {
        // This re-triggers the combine, which then sees false and does not enter this branch
        // again.
        fragment.viewModel.isGroupRideActive.value = false
        fragment.viewLifecycleOwner.lifecycleScope.launch {
          // The hide runs on the view lifecycle scope.
          VehicleCardHideCoroutine(fragment, false)
        }
      }
    }.collect()
  }
}
