/*
 * Click handler that only sends the navigator to the InfoApproveAddDocument target.
 */
package tormevan.app.ui.screens.registration

import routes.NavigationTarget

class OnAddDocumentsClick(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getNavigator().navigate(NavigationTarget.InfoApproveAddDocument)
    }
}
