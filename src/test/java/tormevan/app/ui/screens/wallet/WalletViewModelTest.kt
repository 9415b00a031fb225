package tormevan.app.ui.screens.wallet

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.payment2.PaymentApi
import app.payment2.PaymentRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.ToastManager
import app.ui.stripe.PaymentHandler
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.payment.PaymentFlowHelper
import app.wallet.payment.WalletViewModelFactory
import com.squareup.moshi.Moshi
import com.stripe.android.EphemeralKeyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ui.insufficientfunds.InsufficientFundsRoute
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.wallet.payment.route as walletRoute
import dunaroll.app.R
import org.junit.ClassRule
import testsupport.StandInBackend
import testsupport.StandInServer
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.createHostedComposeRule
import testsupport.nodes
import testsupport.shows
import testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.CustomPaymentApi
import payment.CustomPaymentRepository
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import vehicle.VehicleApi
import user.UserApi
import testsupport.RegisteredRider
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import testsupport.registerRider
import testsupport.topUp
import app.theme.content.AppTheme
import tormevan.app.ui.screens.webpayment.WebPaymentViewModel
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardViewModel
import tormevan.app.ui.screens.paymentmethod.PaymentMethodUiState
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel
import testsupport.latestDialog

/** The wallet: its top-up options load for the flow; a card top-up of a rider without a card asks to keep the card, a web provider's opens its payment page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletViewModelTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val backend = StandInServer()

    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        for (i in 0 until 100) {
            if (done(value)) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            value = read()
        }
        return value
    }

    private lateinit var rider: RegisteredRider
    private lateinit var handler: PaymentHandler

    /** A new rider's wallet screen for [flow], built as the view-model component builds it. */
    private fun walletOf(flow: String, phone: String): WalletViewModel {
        rider = registerRider(backend.url, backend.root, phone, "dev-$phone", "wen$phone@riders.example", "Wen Ash")
        val args = Moshi.Builder().build().adapter(WalletArgs::class.java).toJson(WalletArgs(flow))
        return walletFrom(MediaFormats.urlEncode(args))
    }

    /** The rider's wallet screen for the route's [argument]. */
    private fun walletFrom(argument: String): WalletViewModel {
        val (preferences, retrofit, navigator, users) = rider
        val logout = LogoutUseCase(users, navigator)
        val payments = PaymentRepository(retrofit.create(PaymentApi::class.java), logout, Dispatchers.IO)
        handler = PaymentHandler(EphemeralKeyProvider { _, _ -> }, NetworkRequestRunner(RequestWithCallback(logout, navigator)), payments)
        // Built as the view-model component builds it: through the factory, the navigator set after.
        val model = WalletViewModelFactory.createViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to argument)),
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
            payments,
            CustomPaymentRepository(retrofit.create(CustomPaymentApi::class.java), logout, Dispatchers.IO),
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
            users,
            handler,
            PaymentFlowHelper(navigator, ToastManager()),
        )
        model.dispatcher = navigator
        // The wallet's start observes the results left in its route's saved state.
        navigator.navController = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = "walletRoute/{argumentPlaceholder}") { composable("walletRoute/{argumentPlaceholder}") {} }
        }
        model.viewModelScope.launch { model.state.state.collect {} }
        model.viewModelScope.launch { model.walletResponse.collect {} }
        model.viewModelScope.launch { model.selectedTopUpOptionIndex.collect {} }
        return model
    }

    @Test
    fun theTopUpOptionsLoadAndACardTopUpAsksToKeepTheCard() {
        val model = walletOf("SHARING", "+15550191")
        val wallet = await({ model.walletResponse.value }) { it != null }!!
        assertEquals(listOf(1000, 2000, 5000), wallet.topUpOptions.map { it.value })
        // default_option 1 is the first option
        assertEquals(0, await({ model.selectedTopUpOptionIndex.value }) { it == 0 })

        model.requestPayment(2000)
        assertEquals(PaymentHandler.Event.Submit(true), await({ handler.events.tryReceive().getOrNull() }) { it != null })
    }

    @Test
    fun addingACardAsksTheCardHostToKeepItAndARefusalEndsTheAction() {
        val model = walletOf("SHARING", "+15550187")
        model.viewModelScope.launch { model.actionFlow.collect {} }
        await({ model.walletResponse.value }) { it != null }
        model.onAddCardClick()
        assertEquals(WalletViewModel.Action.AddEditCard, await({ model.action }) { it == WalletViewModel.Action.AddEditCard })
        assertEquals(PaymentHandler.Event.Submit(true), await({ handler.events.tryReceive().getOrNull() }) { it != null })
        model.onStripePaymentResultError(null)
        assertEquals(WalletViewModel.Action.None, await({ model.action }) { it == WalletViewModel.Action.None })
    }

    @Test
    fun aRequiredAmountGoesToThePaymentMethodsWhereTheWalletAsksForOne() {
        rider = registerRider(backend.url, backend.root, "+15550188", "dev-88", "wen88@riders.example", "Wen Ash")
        val args = Moshi.Builder().build().adapter(WalletArgs::class.java).toJson(WalletArgs("SHARING", requiredAmount = 300))
        val model = walletFrom(MediaFormats.urlEncode(args))
        assertTrue(await({ model.walletResponse.value }) { it != null }!!.paymentMethodFlow)
        model.viewModelScope.launch { model.payRequiredAmount() }
        val opened = await({ rider.navigator.commandChannel.tryReceive().getOrNull() }) { it != null }
        val route = MediaFormats.urlDecode((opened as NavigationCommand.NavigateTo).route)
        assertTrue(route, route.startsWith("paymentMethodRoute/") && route.contains("\"amount\":300"))
    }

    @Test
    fun aWebProvidersTopUpOpensItsPaymentPage() {
        // The stand-in's rental top-ups go through the provider PAYSERA's payment page.
        val model = walletOf("RENTAL", "+15550196")
        val wallet = await({ model.walletResponse.value }) { it != null }!!
        assertEquals("PAYSERA", wallet.paymentProvider)

        model.requestPayment(1000)
        val opened = await({ rider.navigator.commandChannel.tryReceive().getOrNull() }) {
            it is NavigationCommand.NavigateTo && it.route.startsWith("webPaymentRoute/")
        }
        val route = (opened as NavigationCommand.NavigateTo).route
        val page = WebPaymentViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to route.removePrefix("webPaymentRoute/"))),
            RiderAppRepositoryImpl(rider.retrofit.create(AppApi::class.java)),
        )
        page.dispatcher = rider.navigator
        assertEquals("PAYSERA", page.args.paymentRouteId)
        assertTrue(page.args.url.startsWith(backend.url + "pay/paysera/"))

        // A success without a dialog hands the wallet its result.
        page.onPaymentSuccessNoDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            NavigationCommand.NavigateUpWithResult("WebPaymentSuccessNavigationResult", true),
            rider.navigator.commandChannel.tryReceive().getOrThrow(),
        )
    }

    @Test
    fun theWalletRoutesPayDebtPaysWhatTheRiderOwes() {
        rider = registerRider(backend.url, backend.root, "+15550179", "dev-79", "wen79@riders.example", "Wen Ash")
        // 0.50 in the wallet, then a ride of 1.25 (unlock 1.00, a started minute 0.25): the rider owes 0.75.
        rider.retrofit.topUp(50)
        runBlocking {
            val vehicles = rider.retrofit.create(VehicleApi::class.java)
            vehicles.startManualRide(101, null, null, null)
            vehicles.endRide(13.41, 52.53, 0, 101)
        }
        val model = walletFrom(MediaFormats.urlEncode(Moshi.Builder().build().adapter(WalletArgs::class.java).toJson(WalletArgs("SHARING"))))
        compose.setContent { AppTheme { WalletRoute(model) } }
        assertEquals(75, await({ model.settings.user.value?.debt }) { it != null })
        // The tap reads the wallet that the screen has loaded (PayDebtCoroutine).
        await({ model.walletResponse.value }) { it != null }
        compose.onNodeWithText("wallet.pay.debt").performClick()
        // The stand-in's wallet asks for a payment method first, which gets the debt as its amount.
        val opened = await({ rider.navigator.commandChannel.tryReceive().getOrNull() }) {
            it is NavigationCommand.NavigateTo && it.route.startsWith("paymentMethodRoute/")
        }
        val route = MediaFormats.urlDecode((opened as NavigationCommand.NavigateTo).route)
        assertTrue(route, route.contains("\"amount\":75"))
        assertEquals(WalletViewModel.Action.Debt, model.action)
    }

    @Test
    fun thePromoCodeAsksARiderWithoutACardToAddOneFirst() {
        val model = walletOf("SHARING", "+15550178")
        await({ model.walletResponse.value }) { it != null }
        await({ model.settings.user.value }) { it != null }
        fun opened() = (await({ rider.navigator.commandChannel.tryReceive().getOrNull() }) { it != null } as NavigationCommand.NavigateTo).route
        // The stand-in's wallet asks for a saved card before a promo code.
        model.onPromoCodeClick()
        assertTrue(opened().startsWith("addPaymentCardRoute/"))
        assertEquals(WalletViewModel.Action.PromoAddCard, model.action)

        val api = rider.retrofit.create(PaymentApi::class.java)
        runBlocking { api.stripeChargeHandledIntent(api.stripePaymentIntent(100, "SAVE_CARD").secret!!.substringBefore("_secret")) }
        model.onPaymentMessage(null)
        await({ model.settings.user.value?.hasCard }) { it == true }
        model.onPromoCodeClick()
        assertEquals("addPromoCodeRoute", opened())
    }

    @Test
    fun aPaymentPagesSuccessLeftForTheWalletRouteReloadsTheWallet() {
        val model = walletOf("SHARING", "+15550177")
        val before = await({ model.walletResponse.value }) { it != null }!!
        runBlocking { rider.retrofit.create(UserApi::class.java).redeemPromoCode("WELCOME5", null) }
        // The web payment page goes up with its success, which the wallet's start observes (WalletResultObserver).
        rider.navigator.navController.getBackStackEntry("walletRoute/{argumentPlaceholder}")
            .savedStateHandle["WebPaymentSuccessNavigationResult"] = true
        val after = await({ model.walletResponse.value }) { it != before }!!
        assertTrue(after.selectedPaymentMethodInfo, after.selectedPaymentMethodInfo.endsWith("5.00"))
        assertEquals(WalletViewModel.Action.None, model.action)
    }

    @Test
    fun autoTopUpIsKeptOnlyForARiderWithASavedCard() {
        val model = walletOf("SHARING", "+15550181")
        await({ model.walletResponse.value }) { it != null }
        val shown = mutableListOf<Boolean?>()
        model.viewModelScope.launch { model.state.state.collect { shown += it.autoTopUp } }
        assertEquals(false, await({ shown.lastOrNull() }) { it != null })

        // Without a card the backend refuses it: the switch shows it on, then off again.
        model.onAutoTopUpCheckedChange(true)
        assertEquals(listOf(true, false), await({ shown.takeLast(2) }) { it == listOf(true, false) })

        val api = rider.retrofit.create(PaymentApi::class.java)
        runBlocking { api.stripeChargeHandledIntent(api.stripePaymentIntent(100, "SAVE_CARD").secret!!.substringBefore("_secret")) }
        model.onAutoTopUpCheckedChange(true)
        assertTrue(await({ runBlocking { api.walletOptions("SHARING") }.isAutoTopUpEnabled }) { it })
        assertEquals(true, shown.last())
    }

    @Test
    fun theInsufficientFundsDialogOpensTheWalletWhosePaymentReturnsToIt() {
        rider = registerRider(backend.url, backend.root, "+15550182", "dev-82", "wen82@riders.example", "Wen Ash")
        val dialogRoute = InsufficientFundsRoute.buildRoute(InsufficientFundsArgs("€3.00", "RENTAL", "The ride costs €3.00")).route
        val dialog = InsufficientFundsViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to dialogRoute.removePrefix("insufficientFundsRoute/"))),
            RiderAppRepositoryImpl(rider.retrofit.create(AppApi::class.java)),
            rider.navigator,
        )
        fun next() = await({ rider.navigator.commandChannel.tryReceive().getOrNull() }) { it != null }
        dialog.topUp()
        assertEquals(NavigationCommand.NavigateUp, next())
        val walletRoute = (next() as NavigationCommand.NavigateTo).route
        assertTrue(walletRoute, walletRoute.startsWith("walletRoute/"))

        // The wallet it opens pays through the rental provider's page, which pops back to the wallet.
        val model = walletFrom(walletRoute.removePrefix("walletRoute/"))
        assertEquals("RENTAL", model.args.controlFlow)
        await({ model.walletResponse.value }) { it != null }
        model.requestPayment(1000)
        val page = (next() as NavigationCommand.NavigateTo).route
        assertTrue(page, MediaFormats.urlDecode(page).contains("\"popUpToRoute\":\"walletRoute/{argumentPlaceholder}\""))
    }
}

/**
 * From the start: a rider opens walletRoute through the app's navigator; on the screen of the app's NavHost,
 * with its view model from the app's Hilt factory, the promo code of a rider without a card opens addPaymentCardRoute
 * first, and addPromoCodeRoute once a card is saved; a top-up of the second option then goes on to the payment methods
 * (paymentMethodRoute) with that option's amount, which offer the card and not the wallet: the card picked pays it
 * (paymentSuccessRoute, back to the wallet), and the wallet's balance has risen by the option and its bonus.
 * Robolectric draws no frame: the test measures the screens as a frame's draw would.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class WalletRouteTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    private val app get() = started.component

    @Test
    fun theWalletRoutesTopUpPaysTheChosenOption() {
        val activity = started.openOnHome("+15550197", "dev-97", "wen97@riders.example", "Wen Ash")
        val navigator = app.dispatcherProvider.get()
        fun route() = started.route()
        navigator.navigate(walletRoute(WalletArgs("RENTAL")))
        waitFor { route() == "walletRoute/{argumentPlaceholder}" }
        val model = started.model(WalletViewModel::class.java)
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!

        // The rider has no card: the promo code asks to add one first, and the dialog's submit goes on to the payment
        // methods (the stand-in's wallet asks for one).
        waitFor { model.walletResponse.value != null && screens.shows(started.text("wallet.promo.code")) }
        screens.click(started.text("wallet.promo.code"))
        waitFor { route() == "addPaymentCardRoute/{argumentPlaceholder}" }
        started.model(AddPaymentCardViewModel::class.java) // the dialog, its view model from the app's Hilt factory
        waitFor { latestDialog().shows(started.text("alert.add.card.submit")) }
        latestDialog().click(started.text("alert.add.card.submit"))
        waitFor { route() == "paymentMethodRoute/{argumentPlaceholder}" }
        // A card saved there, as the card-payment host confirms it; back on the wallet, once its minute's reload has
        // the rider's card, the promo code opens.
        runBlocking {
            val payments = app.callProvider.get()
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(100, "SAVE_CARD").secret!!.substringBefore("_secret"))
        }
        navigator.navigate(NavigationCommand.PopBackStack)
        waitFor { route() == "walletRoute/{argumentPlaceholder}" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        waitFor { model.settings.user.value?.hasCard == true }
        screens.click(started.text("wallet.promo.code"))
        waitFor { route() == "addPromoCodeRoute" }
        assertEquals("addPromoCodeRoute", route())
        navigator.navigate(NavigationCommand.PopBackStack)
        waitFor { route() == "walletRoute/{argumentPlaceholder}" }

        waitFor { screens.shows(started.text("wallet.topup")) }
        val wallet = model.walletResponse.value!!
        screens.click(started.text("wallet.topup"))
        val price = wallet.topUpOptions[1].price
        waitFor { screens.nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { price in it.text } == true } }
        // The option's bonus shows after its price with one plus sign: "€20.00 +€1.00".
        assertTrue(screens.nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.endsWith("$price +€1.00") } == true })
        screens.nodes().first { n -> SemanticsActions.OnClick in n.config &&
            n.config.getOrNull(SemanticsProperties.Text)?.any { price in it.text } == true }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { screens.shows(started.text("wallet.topup.confirm")) }
        screens.click(started.text("wallet.topup.confirm"))
        // The stand-in's wallet asks for a payment method first, which gets the chosen option's amount.
        waitFor { route() == "paymentMethodRoute/{argumentPlaceholder}" }
        val args = MediaFormats.urlDecode(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!)
        assertTrue(args, args.contains("\"amount\":" + wallet.topUpOptions[1].value))

        // A payment into the wallet: the methods offer the rider's card and not the wallet. The card picked pays it:
        // the payment success shows, and its OK goes back to the wallet.
        val methods = started.model(PaymentMethodViewModel::class.java)
        waitFor { methods.uiState.value is PaymentMethodUiState.Content }
        val card = (methods.uiState.value as PaymentMethodUiState.Content).paymentMethods.single()
        assertEquals("STRIPE", card.paymentProvider)
        fun showsWallet() = screens.nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith("Wallet ") } == true }
        waitFor { screens.measureAndLayoutForTest(); screens.shows(card.title) && !showsWallet() }
        assertFalse(showsWallet())
        var row = screens.nodes().first { it.shows(card.title) }
        while (SemanticsActions.OnClick !in row.config) row = row.parent!!
        row.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { route() == "paymentSuccessRoute/{argumentPlaceholder}" }
        started.model(PaymentSuccessViewModel::class.java) // the dialog, its view model from the app's Hilt factory
        waitFor { latestDialog().shows(started.text("alert.ok")) }
        latestDialog().click(started.text("alert.ok"))
        waitFor { route() == "walletRoute/{argumentPlaceholder}" }

        // The wallet's payment methods show its balance: the option and its bonus of €1.00.
        waitFor { screens.shows(started.text("wallet.payment.methods")) }
        screens.click(started.text("wallet.payment.methods"))
        waitFor { route() == "paymentMethodRoute/{argumentPlaceholder}" }
        waitFor { screens.measureAndLayoutForTest(); screens.shows("Wallet €21.00") }
        assertTrue(screens.shows("Wallet €21.00"))
    }
}
