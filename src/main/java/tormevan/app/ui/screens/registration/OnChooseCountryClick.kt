/*
 * Click handler that navigates to ChooseCountryRoute through the view model's navigator, changing
 * no state.
 */
package tormevan.app.ui.screens.registration

import app.navigation2.ChooseCountryRoute

class OnChooseCountryClick(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getNavigator().navigate(ChooseCountryRoute)
    }
}
