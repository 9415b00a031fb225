/*
 * When invoked, resets the view model's selected index to the first position.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class ResetSelectionAction(val viewModel: RentalHomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.selectedIndex.value = 0
    }

}
