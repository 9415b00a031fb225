package tormevan.app.ui.screens.registration

import c8.n_2
import tormevan.app.ui.screens.webview.WebViewArgs
import webroute.WebViewDestination
import webroute.WebViewNavOptions

class OnTermsLinkClick(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        // termsLink is the terms URL with the language code appended. The page title uses the
        // "terms.title" translation.
        val state = viewModel.viewState.value
        viewModel.getNavigator().navigate(
            WebViewDestination.create(
                WebViewArgs(state.termsLink, viewModel.localization.translations().value.getString("terms.title")),
                n_2.r(WebViewNavOptions)
            )
        )
    }
}
