package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import app.common.PaymentCardAddedDialog
import app.generalerror.GeneralErrorDialog
import app.nointernet.NoInternetScreen
import app.taxi.calendar.TaxiCalendarScreen
import app.ui.insufficientfunds.InsufficientFundsScreen
import app.apierror.ApiErrorScreen
import app.ui.fleetselect.FleetSelectComposables
import app.garravex.ui.GarraVexComposables
import app.taxi.cancel.CancelTaxiBookingComposables
import app.ui.idverification.IdVerificationInProgressScreen
import app.util.NoCameraFoundContent
import gallenex.ui.GalleNexContent
import startride.StartRideComposables
import tallarex.TaxiScheduledRidesRoute
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideDialog
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoContent
import loyalty.LoyaltyComposables
import promocode.PromoCodeComposables
import tormevan.app.ui.screens.webview.WebViewScreen
import home.composableHomeContent
import mandatoryupdate.nav.MandatoryUpdateScreens
import locationrationale.compose.ContentLambda as LocationRationaleContent
import app.zoneinfo.ZoneInfoComposables
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import app.ui.savecardcost.SaveCardCostContent
import paymentsuccess.ui.PaymentSuccessComposables

/**
 * The app's one navigation graph, "rootGraph", starting at "splashRoute" (its name is this project's own). Every destination reads its
 * arguments itself: routes with "{argumentPlaceholder}" carry them as one encoded string, which the
 * view model takes from its SavedStateHandle under that key. The dialogs below draw their own
 * Dialog window, so they sit on the screen that opened them.
 *
 * The routes whose screens compile are registered here, each on its screen. A screen whose view model defaults to
 * viewModel() is handed hiltViewModel(): the entry's plain factory can't build the app's view models.
 */
@Composable
fun RootNavHost(navController: NavHostController) {
    NavHost(
        navController = navController,
        startDestination = "splashRoute",
        route = "rootGraph",
    ) {
        dialog("noInternetRoute") { NoInternetScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        dialog("generalErrorRoute") { GeneralErrorDialog() }
        dialog("noCameraFoundRoute") { NoCameraFoundContent(androidx.hilt.navigation.compose.hiltViewModel()) }
        dialog("idVerificationInProgressRoute") { IdVerificationInProgressScreen.Content() }
        dialog("paymentCardAddedRoute/{argumentPlaceholder}") { PaymentCardAddedDialog(androidx.hilt.navigation.compose.hiltViewModel()) }
        dialog("galleNexRoute") { GalleNexContent() }
        composable("startRideRoute/{argumentPlaceholder}", content = StartRideComposables.startRideScreen)
        composable("taxiWhereToGo", content = TaxiWhereToGoContent.content)
        dialog("cancelTaxiBookingRoute/{argumentPlaceholder}", content = CancelTaxiBookingComposables.Content)
        dialog("cancelTaxiRide/{argumentPlaceholder}") { CancelTaxiRideDialog() }
        composable("taxiScheduledRidesRoute") { TaxiScheduledRidesRoute() }
        composable("taxiCalendarRoute/{argumentPlaceholder}") { TaxiCalendarScreen() }
        composable("addPromoCodeRoute") { tormevan.app.ui.screens.addpromocode.AddPromoCodeScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        composable("sharePromoCodeRoute", content = PromoCodeComposables.contentLambda)
        composable("loyaltyRoute", content = LoyaltyComposables.loyaltyScreen)
        composable("webViewRoute/{argumentPlaceholder}") { WebViewScreen() }
        composable("homeRoute", content = composableHomeContent)
        // The start: the splash loads the settings and texts and asks for the rider: home with one, else registration.
        composable("splashRoute") { tormevan.app.ui.screens.splash.SplashScreen() }
        dialog("locationRationaleRoute", content = LocationRationaleContent)
        dialog("mandatoryUpdateRoute/{argumentPlaceholder}", content = MandatoryUpdateScreens.mandatoryUpdateContent)
        // Map: the zone info sheet, opened from the rental home's zones.
        @OptIn(ExperimentalMaterialNavigationApi::class)
        bottomSheet("zoneInfoRoute/{argumentPlaceholder}", content = ZoneInfoComposables.sheetComposable)
        // The wallet and the payment methods (the payment-error and delete-card routes are named here: nothing names them)
        composable("webPaymentRoute/{argumentPlaceholder}", content = WebPaymentComposables.webPaymentContent)
        dialog("paymentSuccessRoute/{argumentPlaceholder}", content = PaymentSuccessComposables.PaymentSuccessScreenLambda)
        dialog("addPaymentCardRoute/{argumentPlaceholder}") { app.paymentcard.AddPaymentCardScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        dialog("saveCardCostRoute/{argumentPlaceholder}", content = SaveCardCostContent.content)
        dialog("paymentErrorRoute") { app.ui.paymenterror.PaymentErrorScreen.Content(androidx.hilt.navigation.compose.hiltViewModel()) }
        dialog("deleteCardRoute") { app.deletecard.DeleteCardDialogContent(androidx.hilt.navigation.compose.hiltViewModel()) }
        composable("walletRoute/{argumentPlaceholder}", content = app.wallet.payment.WalletComposables.content)
        composable("paymentMethodRoute/{argumentPlaceholder}") { paymentmethod.PaymentMethodScreenPreview(this, it) }
        // promo, subscriptions, tutorials and support
        composable("subscriptionsRoute/{argumentPlaceholder}") { unnamed.SubscriptionScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        composable("subscriptionsFaqRoute") { tormevan.app.ui.screens.subscriptions.faq.FaqScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        // F-rental: the dialog that cancels a booking
        dialog("cancelBookingRoute", content = cancelbooking.ui.CancelBookingComposables.ComposableLambda)
        composable("calendarRoute/{argumentPlaceholder}", content = app.calendar.coroutines.calendarPreview)
        // The car list's view model from Hilt's factory (CarListComposables.carListLambda takes the entry's plain factory, which can't build it)
        composable("carListRoute/{argumentPlaceholder}") { app.carlist.CarListScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        // F-rental: the pick-up and return place (rentSelectLocationRoute is this project's name: the rental home's sheet opens it)
        @OptIn(ExperimentalMaterialNavigationApi::class)
        bottomSheet("rentSelectLocationRoute/{argumentPlaceholder}", content = app.cydezo.compose.IconComposables)
        // ride: vehicle card, scan, ride start to end, ride history
        composable("rideHistoryListRoute/{argumentPlaceholder}", content = valtalor.HistoryScreenSingletons.historyLambda)
        composable("endRideRoute/{argumentPlaceholder}", content = app.endride.nav.EndRideComposables.endRideContent)
        // the location-required alert that the end-ride and parking-photo steps open (belmeTraRoute is this project's name)
        dialog("belmeTraRoute/{argumentPlaceholder}") { tormevan.app.ui.screens.belmetra.BelmeTraScreen() }
        composable("cydeZoRoute/{argumentPlaceholder}", content = app.cydezo.CydeZoScreenComposables.contentLambda)
        composable("rideHistoryDetailsRoute/{argumentPlaceholder}") { app.ui.ridehistorydetails.RideHistoryDetailsScreen() }
        composable("rateRideRoute/{argumentPlaceholder}") { tormevan.app.ui.screens.rateride.RateRideScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        dialog("rateRideGooglePlayRoute", content = app.ratedialog.RateDialogSingletons.previewContent)
        composable("scanCodeRoute/{argumentPlaceholder}", content = app.scancode.ui.ScanCodeScreenSingletons.screenContent)
        // The start: the insufficient-funds dialog that the unlock steps open.
        dialog("insufficientFundsRoute/{argumentPlaceholder}") { InsufficientFundsScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        dialog("apiErrorRoute/{argumentPlaceholder}") { ApiErrorScreen() }
        composable("selectFleetRoute", content = FleetSelectComposables.fleetSelectContent)
        dialog("joinFleetRoute", content = GarraVexComposables.garraVexContent)
        composable("tutorialRoute/{argumentPlaceholder}", content = app.tutorial.tutorialPreviewContent)
        composable("supportRoute/{argumentPlaceholder}", content = app.support.compose.SupportScreenComposables.supportScreenContent)
        // The start: the selection dialog, which returns the chosen item's id.
        dialog("selectionRoute/{argumentPlaceholder}", content = ty.ComposableSingletons.`lambda-1`)
        // account: the delete-account dialog (its route name is this project's own; the profile screen opens it)
        dialog("deleteAccountRoute", content = app.deleteaccount.ui.DeleteAccountComposables.deleteAccountContent)
        // account: the registration form; its view model belongs to the graph, as the screens it opens hand their results to it
        navigation(startDestination = "registrationRoute", route = "registrationGraph") {
            composable("registrationRoute") { entry -> app.registration.RegistrationScreenContent(navController)(this, entry) }
            // log in (its route name is this project's own: the registration screen opens it), on the form's view model:
            // its phone field and the country the form found
            composable("loginRoute") { entry ->
                val form = androidx.compose.runtime.remember(entry) { navController.getBackStackEntry("registrationGraph") }
                tormevan.app.ui.screens.login.LoginScreen(androidx.hilt.navigation.compose.hiltViewModel(form), androidx.hilt.navigation.compose.hiltViewModel())
            }
        }
        // the country picker hands its pick to the registration view model of the screen that opened it (the registration's graph, the login's too)
        composable("chooseCountryRoute") { entry ->
            val opener = androidx.compose.runtime.remember(entry) {
                navController.previousBackStackEntry!!.let { if (it.destination.parent?.route == "registrationGraph") navController.getBackStackEntry("registrationGraph") else it }
            }
            app.ui.items.ChooseCountryScreen(androidx.hilt.navigation.compose.hiltViewModel(opener), androidx.hilt.navigation.compose.hiltViewModel())
        }
        // account: the SMS code
        composable("phoneConfirmationRoute/{argumentPlaceholder}") { tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationRoute() }
        // account: the ID documents' photos, which the registration form's upload dialog opens; they go back to the form
        composable("scanId") { tormevan.app.ui.screens.scanid.ScanIdScreen() }
        // account: the profile, and the logout dialog its logout row opens (logoutRoute, like deleteAccountRoute, is this project's name)
        composable("profileRoute") { tormevan.app.ui.screens.profile.ProfileScreen() }
        dialog("logoutRoute") { app.logout.LogoutDialog() }
        // the language dialog its language row opens (changeLanguageRoute is this project's name)
        dialog("changeLanguageRoute") { app.ui.changelanguage.ChangeLanguageScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        // account: the wrong e-mail alert (wrongEmailRoute is this project's name: nothing in the tree opens it yet)
        dialog("wrongEmailRoute") { app.ui.wrongemail.WrongEmailAlert(androidx.hilt.navigation.compose.hiltViewModel()) }
        // ID verification: the dialog that starts the SDK, opened from the profile's document row
        dialog("idVerificationRequiredRoute/{argumentPlaceholder}") { ui.screens.idverificationrequired.IdVerificationRequiredContent.IdVerificationRequiredScreen() }
        // the vehicle card: its pricing and add-on sheets, the reservation and its cancelling
        @OptIn(ExperimentalMaterialNavigationApi::class)
        bottomSheet("calvaRioRoute/{argumentPlaceholder}") { tormevan.app.ui.screens.calvario.CalvaRioScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        @OptIn(ExperimentalMaterialNavigationApi::class)
        bottomSheet("addonInfoRoute/{argumentPlaceholder}") { addon.model.AddonInfoScreen(androidx.hilt.navigation.compose.hiltViewModel()) }
        dialog("reservationRoute/{argumentPlaceholder}", content = app.reservation.model.ReservationComposables.content)
        dialog("cancelReservationRoute/{argumentPlaceholder}", content = app.ui.reservationcancel.CancelReservationComposables.cancelReservationContent)
    }
}
