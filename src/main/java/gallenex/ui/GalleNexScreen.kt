/*
 * Shows a choice dialog offering the terms and policy documents, with its title, item labels and
 * close text taken from the tracker's localization state. Tapping an item launches a coroutine
 * that opens that document in a web view. Dismissing the dialog and pressing its button both call
 * onDismissRequest.
 */
package gallenex.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.bottomsheet.ChoiceDialog
import app.bottomsheet.ClickableListItem
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.gallenex.GalleNexViewModel
import strings.rememberImageResource

/**
 * The view model is resolved from the current ViewModelStoreOwner; checkNotNull throws
 * IllegalStateException when the composition provides none.
 */
@Composable
fun GalleNexContent(
    model: GalleNexViewModel = hiltViewModel(
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
) {
    // The value is collected only while the lifecycle is at least STARTED, and each new value
    // causes recomposition.
    val localization = model.analyticsTracker.localizationState().collectAsStateWithLifecycle()
    val profileTitle = rememberImageResource(localization.value, "profile.option.legal.documents")
    val closeText = rememberImageResource(localization.value, "close.button")

    // Keyed on the localization value, so the list and its click lambdas are rebuilt only when the
    // language changes, not on every recomposition.
    val items = remember(localization.value) {
        val language = localization.value
        val termsTitle = language.getString("terms.webview.title")
        val policyTitle = language.getString("policy.title")

        listOf(
            ClickableListItem("1", termsTitle) {
                // Launching in viewModelScope lets the lookup and navigation finish even if the
                // dialog leaves composition; the job is cancelled only when the view model is
                // cleared.
                with(model.viewModelScope) {
                    launch { TermsClickCoroutine(model, termsTitle) }
                }
            },
            ClickableListItem("2", policyTitle) {
                with(model.viewModelScope) {
                    launch { PolicyClickCoroutine(model, policyTitle) }
                }
            }
        )
    }
    ChoiceDialog(
        onDismiss = model::onDismissRequest,
        title = profileTitle.value,
        items = items,
        buttonText = closeText.value,
        onButtonClick = model::onDismissRequest
    )
}
