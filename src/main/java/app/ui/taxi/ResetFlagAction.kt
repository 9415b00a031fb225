/*
 * Clears the view model's searching flag when invoked as a callback.
 */
package app.ui.taxi

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel

class ResetFlagAction(val viewModel: ChoosePlaceOnMapViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isSearching.value = false
    }
}
