/*
 * Shows a payment page in a web view and turns its redirects into navigation or UI state changes.
 * WebPaymentScreen builds callbacks from the ViewModel's args and navigator and passes them to
 * WebPaymentContent. WebPaymentContent checks each redirect URL for paths built from the payment
 * route id. Some callbacks navigate at once. Others pass a mapper to updateState, and the
 * resulting UiState flags decide which PaymentHelper dialog is shown.
 */
package tormevan.app.ui.screens.webpayment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.graphics.Color
import common.SetNavigationBarColor
import common.SetStatusBarColor
import common.localizedString
import components.AppBottomSheetsTop
import app.localization.Localization
import app.ui.navigation.NavigationCommand
import app.payment.util.PaymentHelper
import app.webview.AtomWebView
import java.util.Locale

@Composable
fun WebPaymentScreen(
    model: WebPaymentViewModel = hiltViewModel(),
) {
    // Both flows are collected with lifecycle awareness, so changes to localization or UiState
    // recompose the screen and re-check the dialog flags below.
    val localization by model.localizationRepository.localizationFlow().collectAsStateWithLifecycle()
    val uiState by model.uiStateFlow().collectAsStateWithLifecycle()

    // onBackButtonClick pops up to and including the webPaymentRoute entry, while onPaymentClose
    // pops only the top back stack entry.
    WebPaymentContent(
        localization = localization,
        webUrl = model.args.url,
        onBackButtonClick = {
            model.navigator.navigate(
                NavigationCommand.PopBackStackUpTo("webPaymentRoute/{argumentPlaceholder}", true)
            )
        },
        onPaymentClose = { model.navigator.navigate(NavigationCommand.PopBackStack) },
        paymentRouteId = model.args.paymentRouteId.lowercase(Locale.getDefault()),
        onPaymentSuccess = { model.updateState(null, SetLoadingStateMapper) },
        onPaymentSuccessNoDialog = { model.onPaymentSuccessNoDialog() },
        onPaymentError = { model.updateState(null, SetSuccessStateMapper) },
        onPaymentExpired = { model.updateState(null, SetErrorStateMapper) },
        onCardSaved = {
            model.args.popUpToRoute?.let {
                // With a popUpToRoute argument, pops back through that route inclusively;
                // otherwise navigates up with the card-added result set to true.
                model.navigator.navigate(NavigationCommand.PopBackStackUpTo(it, true))
            } ?: model.navigator.navigate(NavigationCommand.NavigateUpWithResult("WebPaymentCardAddedNavigationResult", true))
        }
    )

    // The success redirect sets isLoading through SetLoadingStateMapper, so this flag shows the
    // success dialog; its callback runs the same handler as the success-no-dialog redirect.
    if (uiState.isLoading) {
        PaymentHelper.showPaymentSuccess(model.args.paymentRouteId, { model.onPaymentSuccessNoDialog() }, localization)
    }
    // isSuccess is set by the error redirect through SetSuccessStateMapper and shows the error
    // dialog, whose cancel pops up to and including the web payment route.
    if (uiState.isSuccess) {
        PaymentHelper.showPaymentError(
            paymentMethod = model.args.paymentRouteId,
            onCancel = {
                model.navigator.navigate(
                    NavigationCommand.PopBackStackUpTo("webPaymentRoute/{argumentPlaceholder}", true)
                )
            },
            localization = localization
        )
    }
    // isError comes from the expire redirect. The mappers shown only set flags to true, so each
    // dialog is requested again on every recomposition while its flag stays set.
    if (uiState.isError) {
        PaymentHelper.showPaymentExpireWarning(
            message = model.args.paymentRouteId,
            onCloseButtonClick = {
                model.navigator.navigate(
                    NavigationCommand.PopBackStackUpTo("webPaymentRoute/{argumentPlaceholder}", true)
                )
            },
            localization = localization
        )
    }
    // Status and navigation bar colors are applied each time this screen composes.
    SetStatusBarColor(Color.Transparent, true)
    SetNavigationBarColor(Color.White, true)
}

@Composable
fun WebPaymentContent(
    localization: Localization,
    webUrl: String,
    onBackButtonClick: () -> Unit,
    onPaymentClose: () -> Unit,
    paymentRouteId: String,
    onPaymentSuccess: () -> Unit,
    onPaymentSuccessNoDialog: () -> Unit,
    onPaymentError: () -> Unit,
    onPaymentExpired: () -> Unit,
    onCardSaved: () -> Unit
) {
    // The white surface fills the screen beneath the header and web view, matching the white
    // navigation bar.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            AppBottomSheetsTop(
                title = localizedString(localization, "payment.view.title").value,
                onBackClick = onBackButtonClick
            )

            AtomWebView(
                url = webUrl,
                // Dispatches the payment page's redirects by their URL path
                onOverrideUrlLoading = { webView, url ->
                    if (url != null) {
                        // Both this URL and paymentRouteId are lowercased with the default locale,
                        // so matching ignores case; for example, route id "Card" matches
                        // ".../CARD/payment/success".
                        val causedUrl = url.url.toString().lowercase(Locale.getDefault())
                        // Matching is by substring, so longer paths or query strings that contain
                        // a fragment also match; URLs that match no fragment, and null requests,
                        // trigger no callback.
                        when {
                            // This branch must stay before the success branch, because when takes
                            // the first match and "/x/payment/success" is also a substring of a
                            // success-no-dialog URL.
                            causedUrl.contains("/$paymentRouteId/payment/success-no-dialog") -> {
                                onPaymentSuccessNoDialog()
                            }

                            causedUrl.contains("/$paymentRouteId/payment/success") -> {
                                onPaymentSuccess()
                            }

                            causedUrl.contains("/$paymentRouteId/payment/error") -> {
                                onPaymentError()
                            }

                            causedUrl.contains("/$paymentRouteId/payment/expire") -> {
                                onPaymentExpired()
                            }

                            causedUrl.contains("/$paymentRouteId/payment/close") -> {
                                onPaymentClose()
                            }

                            causedUrl.contains("/$paymentRouteId/payment/save") -> {
                                onCardSaved()
                            }
                        }
                    }
                }
            )
        }
    }
}
