package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import addpromocode.AddPromoCodeComposables
import app.common.PaymentCardAddedDialog
import app.generalerror.GeneralErrorDialog
import app.nointernet.NoInternetScreen
import app.taxi.calendar.TaxiCalendarScreen
import app.taxi.cancel.CancelTaxiBookingComposables
import app.ui.idverification.IdVerificationInProgressScreen
import app.util.NoCameraFoundContent
import gallenex.ui.GalleNexContent
import startride.StartRideComposables
import tallarex.TaxiScheduledRidesRoute
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoContent
import loyalty.LoyaltyComposables
import promocode.PromoCodeComposables
import tormevan.app.ui.screens.webview.WebViewScreen
import home.composableHomeContent
import mandatoryupdate.nav.MandatoryUpdateScreens
import locationrationale.compose.ContentLambda as LocationRationaleContent

/**
 * The app's one navigation graph, "rootGraph", starting at "homeRoute". Every destination reads its
 * arguments itself: routes with "{argumentPlaceholder}" carry them as one encoded string, which the
 * view model takes from its SavedStateHandle under that key. The dialogs below draw their own
 * Dialog window, so they sit on the screen that opened them.
 *
 * Registered are the routes whose screens compile. The others wait on their screens (their
 * transitions are in the tree already): the "registrationGraph" with registrationRoute on RegistrationScreen
 * (RegistrationScreenContent), phoneConfirmationRoute and chooseCountryRoute on their screens; webPaymentRoute on
 * WebPaymentScreenKt (WebPaymentComposables); paymentMethodRoute, walletRoute, addPaymentCardRoute,
 * scanCodeRoute, profileRoute,
 * selectFleetRoute, joinFleetRoute, rideHistoryListRoute, rideHistoryDetailsRoute,
 * endRideRoute, rateRideRoute, rateRideGooglePlayRoute, cydeZoRoute, calendarRoute, carListRoute,
 * reservationRoute, cancelReservationRoute, cancelBookingRoute, saveCardCostRoute,
 * selectionRoute, zoneInfoRoute, addonInfoRoute,
 * calvaRioRoute, paymentSuccessRoute and idVerificationRequiredRoute on the screen of the same name. apiErrorRoute
 * has a view model but no screen in the tree.
 */
@Composable
fun RootNavHost(navController: NavHostController) {
    NavHost(
        navController = navController,
        startDestination = "homeRoute",
        route = "rootGraph",
    ) {
        dialog("noInternetRoute") { NoInternetScreen() }
        dialog("generalErrorRoute") { GeneralErrorDialog() }
        dialog("noCameraFoundRoute") { NoCameraFoundContent() }
        dialog("idVerificationInProgressRoute") { IdVerificationInProgressScreen.Content() }
        dialog("paymentCardAddedRoute/{argumentPlaceholder}") { PaymentCardAddedDialog() }
        dialog("galleNexRoute") { GalleNexContent() }
        composable("startRideRoute/{argumentPlaceholder}", content = StartRideComposables.startRideScreen)
        composable("taxiWhereToGo", content = TaxiWhereToGoContent.content)
        dialog("cancelTaxiBookingRoute/{argumentPlaceholder}", content = CancelTaxiBookingComposables.Content)
        composable("taxiScheduledRidesRoute") { TaxiScheduledRidesRoute() }
        composable("taxiCalendarRoute/{argumentPlaceholder}") { TaxiCalendarScreen() }
        composable("addPromoCodeRoute", content = AddPromoCodeComposables.addPromoCodeScreenLambda)
        composable("sharePromoCodeRoute", content = PromoCodeComposables.contentLambda)
        composable("loyaltyRoute", content = LoyaltyComposables.loyaltyScreen)
        composable("webViewRoute/{argumentPlaceholder}") { WebViewScreen() }
        composable("homeRoute", content = composableHomeContent)
        dialog("locationRationaleRoute", content = LocationRationaleContent)
        dialog("mandatoryUpdateRoute/{argumentPlaceholder}", content = MandatoryUpdateScreens.mandatoryUpdateContent)
        // promo, subscriptions, tutorials and support
        composable("subscriptionsRoute/{argumentPlaceholder}", content = app.subscriptions.subscriptionsPreview)
        composable("subscriptionsFaqRoute", content = zy.SubscriptionsFaqPreviews.faqPreview)
        composable("tutorialRoute/{argumentPlaceholder}") { tormevan.app.ui.screens.tutorial.TutorialRoute() }
        composable("supportRoute/{argumentPlaceholder}", content = app.support.compose.SupportScreenComposables.supportScreenContent)
    }
}
