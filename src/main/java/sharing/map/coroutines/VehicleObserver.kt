/*
 * Reacts to each selected-vehicle value by switching the vehicle card between its bottom layout
 * and its toolbar, then marks the matching row in the ride list. A vehicle shows the bottom layout
 * and binds it. With none, a group ride shows the toolbar, and otherwise a hide routine runs.
 */
package sharing.map.coroutines

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.sharing.map.SharingVehicleCardFragment

class VehicleObserver(
    private val fragment: SharingVehicleCardFragment
) {
    /**
     * Returns Nothing, so this runs until the caller's coroutine is cancelled.
     */
    suspend operator fun invoke(): Nothing =
        fragment.viewModel.selectedVehicleFlow.collect(VehicleEmitter(fragment))

    private inner class VehicleEmitter(
        private val fragment: SharingVehicleCardFragment
    ) : FlowCollector<Vehicle?> {

        override suspend fun emit(value: Vehicle?) {
            if (value != null) {
                val binding = fragment.binding
                binding.toolbar.root.visibility = View.GONE
                binding.bottomLayout.visibility = View.VISIBLE
                fragment.bindVehicle(value, backPressed = true)
            } else {
                // The group-ride flag is read once per emission; a change to that flag alone does
                // not rerun this branch.
                val isGroupRide = fragment.viewModel.isGroupRide.value
                if (isGroupRide) {
                    val binding = fragment.binding
                    binding.bottomLayout.visibility = View.GONE
                    binding.toolbar.root.visibility = View.VISIBLE
                    fragment.bindVehicle(null, backPressed = true)
                } else {
                    // Launched in the view's lifecycle scope, so emit returns without waiting and
                    // the work is cancelled with the view.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        VehicleCardHideCoroutine(fragment, true)
                    }
                }
            }
            // Runs for every value, so null clears the highlighted ride; all rows are redrawn
            // because both old and new rows change.
            fragment.rideAdapter.apply {
                selectedId = value?.id
                notifyDataSetChanged()
            }
        }
    }
}
