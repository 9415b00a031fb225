/*
 * Action that, when run, marks the card fragment's vehicle as selected through its view model.
 */
package sharing.map.coroutines

import tormevan.app.features.sharing.map.SharingVehicleCardFragment

internal class ShowVehicleCardAction(
    private val fragment: SharingVehicleCardFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.markSelectedVehicle(true)
    }
}
