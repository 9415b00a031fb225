/*
 * Opens the policy link from the current view state in the web view screen, titled with the
 * "policy.title" translation.
 */
package tormevan.app.ui.screens.registration

import androidx.navigation.navOptions
import tormevan.app.ui.screens.webview.WebViewArgs
import webroute.WebViewDestination
import webroute.WebViewNavOptions

class OnPolicyLinkClick(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        // The link is read at click time, so it reflects the latest SettingsStateUpdate.
        val state = viewModel.viewState.value
        viewModel.getNavigator().navigate(
            WebViewDestination.create(
                WebViewArgs(state.policyLink, viewModel.localization.translations().value.getString("policy.title")),
                navOptions(WebViewNavOptions)
            )
        )
    }
}
