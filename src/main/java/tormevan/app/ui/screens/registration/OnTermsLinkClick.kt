/*
 * Opens the terms link from the current view state in the web view screen, titled with the
 * "terms.title" translation.
 */
package tormevan.app.ui.screens.registration

import androidx.navigation.navOptions
import tormevan.app.ui.screens.webview.WebViewArgs
import webroute.WebViewDestination
import webroute.WebViewNavOptions

class OnTermsLinkClick(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        // The link is read at click time, so it reflects the latest SettingsStateUpdate.
        val state = viewModel.viewState.value
        viewModel.getNavigator().navigate(
            WebViewDestination.create(
                WebViewArgs(state.termsLink, viewModel.localization.translations().value.getString("terms.title")),
                navOptions(WebViewNavOptions)
            )
        )
    }
}
