/*
 * Click handler that navigates to the Login target and leaves registration state untouched.
 */
package tormevan.app.ui.screens.registration

import routes.NavigationTarget

class OnLoginClick(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getNavigator().navigate(NavigationTarget.Login)
    }
}
