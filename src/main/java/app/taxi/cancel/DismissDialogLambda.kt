/*
 * Callback that only sets the cancel view model's isLoading back to false.
 */
package app.taxi.cancel

import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel

class DismissDialogLambda(
    private val viewModel: CancelTaxiBookingViewModel
) : () -> Unit {
    override fun invoke() {
        this.viewModel.isLoading.value = false
    }
}
