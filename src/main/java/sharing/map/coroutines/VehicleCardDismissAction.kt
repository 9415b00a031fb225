/*
 * When invoked, calls markSelectedVehicle(false) on the card fragment's view model.
 */
package sharing.map.coroutines

import tormevan.app.features.sharing.map.SharingVehicleCardFragment

internal class VehicleCardDismissAction(private val fragment: SharingVehicleCardFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel()
        vm.markSelectedVehicle(false)
    }
}
