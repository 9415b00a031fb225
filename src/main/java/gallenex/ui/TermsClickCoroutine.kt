/*
 * Opens the terms document in a web view. It waits for the first non-null rider settings and the
 * stored language code, then sends a navigation command built from them.
 */
package gallenex.ui

import androidx.navigation.navOptions
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.gallenex.GalleNexViewModel
import tormevan.app.ui.screens.webview.WebViewArgs
import webview.webViewCommand

suspend fun TermsClickCoroutine(
    viewModel: GalleNexViewModel,
    title: String
) {
    // Suspends until non-null settings arrive, so an early click waits instead of failing.
    val riderSettings = viewModel.resourceProvider.riderSettings().filterNotNull().first()
    val uid = viewModel.documentRepository.preferences.first().appLanguageCode

    // The URL is termsUrl followed directly by the language code, with no separator.
    viewModel.dispatcherProvider.sendEvent(
        webViewCommand(
            WebViewArgs(
                (
                    riderSettings.termsUrl +
                    uid
                ),
                title
            ),
            navOptions {
                launchSingleTop = true
                // Inclusive pop also removes galleNexRoute, so going back skips this dialog.
                popUpTo("galleNexRoute", TermsPopUpLambda)
            }
        )
    )
}
