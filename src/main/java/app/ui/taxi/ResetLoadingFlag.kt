/*
 * Clears the controller's loading flag when invoked, as a no-argument callback object.
 */
package app.ui.taxi

import tormevan.app.ui.screens.home.taxi.RequestTaxiRideController

class ResetLoadingFlag(
    private val viewModel: RequestTaxiRideController
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = false
    }
}
