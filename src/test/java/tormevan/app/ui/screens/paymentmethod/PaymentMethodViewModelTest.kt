/*
 * Tests the payment-method view model and two card dialogs, each built by hand over a rider
 * registered with the backend rule. A route test then opens the same screen through the started
 * app's navigator and drives it with a click and a synthesized swipe. Cards are saved through the
 * payment API in the same two calls the card-payment view makes, so the loaded list holds the
 * wallet first and then the saved cards. Work runs on background dispatchers and on the main
 * looper, so most checks poll, idling the main looper between reads. Navigation is read from the
 * navigator's command channel, where each tryReceive takes one command.
 */
package tormevan.app.ui.screens.paymentmethod

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.payment2.PaymentApi
import app.payment2.PaymentRepository
import app.ui.navigation.NavigationCommand
import app.ui.savecardcost.SaveCardCostResult
import app.ui.savecardcost.SaveCardCostRoute
import app.ui.navigation.ToastManager
import app.ui.stripe.PaymentHandler
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.payment.PaymentFlowHelper
import app.usecases.payment.PaymentMethodHelper
import app.usecases.payment.PaymentSource
import com.squareup.moshi.Moshi
import com.stripe.android.EphemeralKeyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.view.View
import dunaroll.app.R
import org.junit.ClassRule
import paymentmethod.PaymentMethodNavigation
import testsupport.StandInBackend
import testsupport.StandInServer
import testsupport.StartedApp
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import testsupport.composeRoot
import testsupport.nodes
import testsupport.shows
import testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.CustomPaymentApi
import payment.CustomPaymentRepository
import testsupport.registerRider
import testsupport.ComposeHostActivity
import androidx.compose.ui.test.junit4.createComposeRule
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs
import tormevan.app.ui.screens.savecardcost.SaveCardCostViewModel

/** The payment methods: the rider's cards list with the selected one, another is selected, and a detached card goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodViewModelTest {
    /**
     * The host activity comes first in rule order, and the Compose rule is set up after it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    /**
     * Used only by the 3-D Secure test, which draws the real screen.
     */
    @get:Rule(order = 1)
    val compose = createComposeRule()

    @get:Rule
    val folder = StandInServer()

    /**
     * The base URL of the backend rule, read from it on each use.
     */
    private val url get() = folder.url

    /**
     * Reads up to 100 times, 50 ms apart, idling the main looper before each read, and stops early
     * once done holds. It returns the last value even if done never held, so callers' casts and
     * asserts are what fail then.
     */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
            if (done(value)) break
            Thread.sleep(50)
        }
        return value
    }

    /** A rider with two saved cards, and the screen's view model over their list; the cards' ids. */
    private fun screenWithTwoCards(phone: String, amount: Int? = null): Pair<PaymentMethodViewModel, List<String>> {
        // The device id and email are derived from the phone number, so each test's rider is
        // distinct.
        val (preferences, retrofit, navigator, users) =
            registerRider(url, folder.root, phone, "dev-$phone", "pia$phone@riders.example", "Pia Holm")
        val api = retrofit.create(PaymentApi::class.java)
        // Two cards saved as the card-payment view saves them: a SAVE_CARD intent, then its confirmation.
        val cards = runBlocking {
            // Each of the two saves creates a SAVE_CARD intent of 100 and confirms it by the
            // intent id, which is the client secret's part before "_secret".
            List(2) { api.stripeChargeHandledIntent(api.stripePaymentIntent(100, "SAVE_CARD").secret!!.substringBefore("_secret")) }
            // Drops the first listed method, which the assertions below show is the wallet,
            // leaving the card ids in the order they were saved.
            api.paymentMethods(tormevan.app.data.payment.PaymentMethodsBody("SHARING")).paymentMethods.map { it.id }.drop(1)
        }
        // A real controller with a one-route graph, so that navigation the view model performs
        // through the navigator has a graph to work on.
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.graph = navController.createGraph(startDestination = "paymentMethodRoute/{argumentPlaceholder}") {
            composable("paymentMethodRoute/{argumentPlaceholder}") {}
        }
        navigator.navController = navController

        val logout = LogoutUseCase(users, navigator)
        val payments = PaymentRepository(api, logout, Dispatchers.IO)
        // Builds a new runner for each collaborator; all of them share the same logout and
        // navigator.
        fun runner() = NetworkRequestRunner(RequestWithCallback(logout, navigator))
        // The arguments are JSON-serialized and URL-encoded under argumentPlaceholder, the same
        // form the screen's route carries them in.
        val args = Moshi.Builder().build().adapter(PaymentMethodArgs::class.java).toJson(PaymentMethodArgs("SHARING", amount))
        // Built as the view-model component builds it.
        val model = PaymentMethodViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to MediaFormats.urlEncode(args))),
            payments,
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
            runner(),
            navigator,
            PaymentHandler(EphemeralKeyProvider { _, _ -> }, runner(), payments),
            PaymentMethodHelper(runner(), payments, users),
            PaymentSource(runner(), payments, users),
            PaymentFlowHelper(navigator, ToastManager()),
            CustomPaymentRepository(retrofit.create(CustomPaymentApi::class.java), logout, Dispatchers.IO),
        )
        // Keeps the state flow collected, as a shown screen would.
        model.viewModelScope.launch { model.uiState.collect {} }
        return model to cards
    }

    @Test
    fun theCardsListAnotherIsSelectedAndADetachedCardGoes() {
        // Both cards are saved before the view model loads, so its first load already lists them.
        val (model, cards) = screenWithTwoCards("+15550192")
        val loaded = await({ model.uiState.value }) { it is PaymentMethodUiState.Content } as PaymentMethodUiState.Content
        // The wallet first, then both cards in the order they were saved.
        assertEquals(listOf("wallet") + cards, loaded.paymentMethods.map { it.id })
        // The card saved last is the selected one.
        assertEquals(cards[1], loaded.selectedPaymentMethod!!.id)

        // Selecting sends the choice to the backend; both the state and the loader are then
        // awaited.
        model.selectPaymentMethod(cards[0])
        // Selected, and the list reloaded after it.
        val selected = await({ model.uiState.value as PaymentMethodUiState.Content }) {
            // Waits for both the displayed selection and the reloaded list's selected id, so the
            // check does not pass on the state change alone.
            it.selectedPaymentMethod == PaymentMethodUiState.Content.SelectedPaymentMethod(cards[0], false) &&
                model.methodsLoader.value?.selectedPaymentMethodId == cards[0]
        }
        assertEquals(cards[0], selected.selectedPaymentMethod!!.id)

        // The detached card stays hidden, and the backend's next selection is shown.
        model.onSwipeToDelete(cards[0])
        // After the delete, the selection falls back to the remaining card, as the backend reports
        // it.
        val afterDelete = await({ model.uiState.value as PaymentMethodUiState.Content }) { it.selectedPaymentMethod?.id == cards[1] }
        assertEquals(cards[1], afterDelete.selectedPaymentMethod!!.id)
        // The request state keeps the ids that were swiped away.
        assertEquals(listOf(cards[0]), model.requestStateFlow.value)
        // A fresh load from the backend confirms the card is really gone: only the wallet and the
        // other card remain.
        model.loadPaymentMethods()
        val reloaded = await({ model.uiState.value as PaymentMethodUiState.Content }) { it.paymentMethods.size == 2 }
        assertEquals(listOf("wallet", cards[1]), reloaded.paymentMethods.map { it.id })
    }

    @Test
    fun googlePayGoesToTheCardPaymentHostWithItsAmount() {
        // Only the loaded state is needed; the saved cards play no part here.
        val (model, _) = screenWithTwoCards("+15550186")
        val loaded = await({ model.uiState.value }) { it is PaymentMethodUiState.Content } as PaymentMethodUiState.Content
        // single fails unless exactly one add-method entry has this action.
        val googlePay = loaded.addPaymentMethods.single { it.action == "GOOGLE_PAY" }
        model.onAddPaymentMethodClick(googlePay)
        // Lets the click's posted work run before the event channel is read.
        shadowOf(Looper.getMainLooper()).idle()
        // tryReceive gives null when no event was sent, which fails this equality.
        assertEquals(PaymentHandler.Event.GooglePay(100), model.errorReporter.events.tryReceive().getOrNull())
    }

    @Test
    fun aSelectionTheBackendRefusesPutsThePreviousOneBack() {
        val (model, cards) = screenWithTwoCards("+15550194")
        await({ model.uiState.value }) { it is PaymentMethodUiState.Content }

        // An id the backend knows nothing about, so the selection request is refused.
        model.selectPaymentMethod("pm_unknown")
        // The selection returns to the card saved last, which was selected before the refused
        // request.
        val after = await({ model.uiState.value as PaymentMethodUiState.Content }) {
            it.selectedPaymentMethod == PaymentMethodUiState.Content.SelectedPaymentMethod(cards[1], false)
        }
        assertEquals(PaymentMethodUiState.Content.SelectedPaymentMethod(cards[1], false), after.selectedPaymentMethod)
    }

    @Test
    fun theDeleteCardDialogRemovesTheCardAndCloses() {
        // One rider with one saved card, made the same way as in screenWithTwoCards.
        val (preferences, retrofit, navigator, users) =
            registerRider(url, folder.root, "+15550198", "dev-98", "pia98@riders.example", "Pia Holm")
        val api = retrofit.create(PaymentApi::class.java)
        runBlocking { api.stripeChargeHandledIntent(api.stripePaymentIntent(100, "SAVE_CARD").secret!!.substringBefore("_secret")) }
        // Built as the view-model component builds it.
        val model = DeleteCardViewModel(
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
            navigator,
            users,
            NetworkRequestRunner(RequestWithCallback(LogoutUseCase(users, navigator), navigator)),
        )
        // Confirming the dialog deletes the card and closes the dialog.
        model.onPositiveButtonClick()
        // Each read takes a command off the channel; null reads mean nothing has been sent yet.
        assertEquals(NavigationCommand.PopBackStack, await({ navigator.commandChannel.tryReceive().getOrNull() }) { it != null })
        // The user as stored now reports no card.
        assertEquals(false, runBlocking { users.getUser() }.hasCard)
    }

    @Test
    fun theSaveCardCostDialogHandsItsAnswerBackOrClosesToItsRoute() {
        // A bare navigator with no controller, since only the commands it sends are checked.
        val navigator = app.ui.navigation.Navigator()
        // Builds a fresh dialog for each case, with an amount of 500, its label, no third value,
        // the STRIPE provider and the given pop-up-to route.
        fun dialog(popUpTo: String?): SaveCardCostViewModel {
            val args = SaveCardCostArgs(500, "5.00 EUR", null, "STRIPE", popUpTo)
            // The route is built the same way navigation builds it, and its prefix is stripped to
            // leave the argument that the handle would hold.
            val route = SaveCardCostRoute.buildRoute(args).route
            return SaveCardCostViewModel(
                SavedStateHandle(mapOf("argumentPlaceholder" to route.removePrefix("saveCardCostRoute/"))), RiderAppRepositoryImpl(retrofit2.Retrofit.Builder().baseUrl(url).build().create(AppApi::class.java)), navigator,
            )
        }
        // The navigator sends in place on the main thread.
        fun sent() = navigator.commandChannel.tryReceive().getOrNull()
        // Confirming sends the answer back up, with the amount, null and the provider carried into
        // the result.
        dialog(null).onPositiveButtonClick()
        assertEquals(NavigationCommand.NavigateUpWithResult("SaveCardCostNavigationResult", SaveCardCostResult(500, null, "STRIPE")), sent())
        // Dismissing with no pop-up-to route just pops the dialog.
        dialog(null).onDismissRequest()
        assertEquals(NavigationCommand.PopBackStack, sent())
        // Dismissing with a pop-up-to route pops back to it, inclusive of that route.
        dialog("walletRoute/{argumentPlaceholder}").onDismissRequest()
        assertEquals(NavigationCommand.PopBackStackUpTo("walletRoute/{argumentPlaceholder}", true), sent())
    }

    /** The wallet's balance as the methods list of a payment with no amount titles it. */
    private fun walletTitle(model: PaymentMethodViewModel): String =
        runBlocking { model.repository.api.paymentMethods(tormevan.app.data.payment.PaymentMethodsBody(model.args.controlFlow)) }.paymentMethods[0].title

    @Test
    fun aTopUpChargesThePickedCardAndGoesOnToThePaymentSuccess() {
        // An amount of 2000 makes this a payment into the wallet.
        val (model, cards) = screenWithTwoCards("+15550184", amount = 2000)
        val loaded = await({ model.uiState.value }) { it is PaymentMethodUiState.Content } as PaymentMethodUiState.Content
        // A payment into the wallet: the wallet is not offered to pay it.
        assertEquals(cards, loaded.paymentMethods.map { it.id })
        // With an amount set, selecting a card charges it instead of only selecting it.
        model.selectPaymentMethod(cards[0])
        // Waits for the first navigation command after the charge.
        val success = await({ model.navigator.commandChannel.tryReceive().getOrNull() }) { it != null }
        // The route's text is the failure message if the command is anything else.
        assertTrue(success.toString(), (success as NavigationCommand.NavigateTo).route.startsWith("paymentSuccessRoute/"))
        // €20.00 and the option's bonus of €1.00
        assertEquals("Wallet €21.00", walletTitle(model))
    }

    @Test
    fun aChargeTheCardsBankMustAuthenticateIsAnsweredNotPaid() {
        // 3-D Secure through paymentMethodRoute's screen, whose card-payment host is the stand-in.
        val (model, cards) = screenWithTwoCards("+15550185", amount = 5000)
        // The screen itself is drawn so that its card-payment host takes part in the charge.
        compose.setContent { PaymentMethodScreen(model) }
        // Waits for the list to load before a card is picked.
        await({ model.uiState.value }) { it is PaymentMethodUiState.Content }
        model.selectPaymentMethod(cards[0])
        // The card is still selected after the charge attempt.
        val after = await({ model.uiState.value as PaymentMethodUiState.Content }) {
            it.selectedPaymentMethod == PaymentMethodUiState.Content.SelectedPaymentMethod(cards[0], false)
        }
        assertEquals(cards[0], after.selectedPaymentMethod!!.id)
        // No navigation follows, so the flow did not go on to a payment success.
        assertEquals(null, model.navigator.commandChannel.tryReceive().getOrNull())
        // The wallet was not credited.
        assertEquals("Wallet €0.00", walletTitle(model))
    }
}

/**
 * From the start: a rider with two cards opens paymentMethodRoute through the app's navigator, and the
 * screen of the app's NavHost, with its view model from the app's Hilt factory, selects the card tapped and deletes
 * the other one swiped to the start. Robolectric draws no frame, and Compose measures on a frame's draw: the test
 * measures the screens as that draw would (the cards' swipeable rows compose only when measured).
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentMethodRouteTest {
    /**
     * One backend serves every test in the class.
     */
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    /**
     * Starts the app and gives access to its routes, its component and its view models.
     */
    @get:Rule
    val started = StartedApp()

    /**
     * The started app's dependency component, read on each use.
     */
    private val app get() = started.component

    /** The screens' node that holds [text] and its click. */
    private fun RootForTest.row(text: String): SemanticsNode {
        // Starts at the first node that shows the text and walks up to the nearest ancestor that
        // has a click action. parent!! throws if no ancestor has one.
        var row = nodes().first { it.shows(text) }
        while (SemanticsActions.OnClick !in row.config) row = row.parent!!
        return row
    }

    /** A finger's swipe across [node] from its end to its start, as the touch screen sends it. */
    private fun RootForTest.swipeToStart(node: SemanticsNode) {
        // The swipe runs horizontally through the node's vertical centre, in root coordinates.
        val bounds = node.boundsInRoot
        // Starts and ends 4 px inside the edges, so both points fall within the row.
        val from = bounds.right - 4f
        val to = bounds.left + 4f
        // All the events share one down time, and each event's time moves 16 ms further per step.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int, x: Float) {
            // For a row from x=0 to x=400: from is 396 and to is 4, so step 1 moves to 396 + (4 -
            // 396) / 10 = 356.8.
            val event = MotionEvent.obtain(down, down + step * 16L, action, x, bounds.center.y, 0)
            (this as View).dispatchTouchEvent(event)
            // Each obtained event is recycled after dispatch, and the looper is idled so Compose
            // handles it before the next one.
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A press, ten evenly spaced moves, then a release at the row's start edge.
        send(MotionEvent.ACTION_DOWN, 0, from)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step, from + (to - from) * step / 10)
        send(MotionEvent.ACTION_UP, 11, to)
    }

    @Test
    fun theRoutesScreenSelectsATappedCardAndDeletesASwipedOne() {
        // Signs the rider up before the app starts, so the cards can be saved first.
        started.signUp("+15550193", "dev-93", "pia93@riders.example", "Pia Holm")
        // The payment API comes from the app's own component, so it shares the signed-up session.
        val api = app.callProvider.get()
        fun methods() = runBlocking { api.paymentMethods(tormevan.app.data.payment.PaymentMethodsBody("SHARING")) }
        val cards = runBlocking {
            // Two cards saved as the card-payment view saves them: a SAVE_CARD intent, then its confirmation.
            List(2) { api.stripeChargeHandledIntent(api.stripePaymentIntent(100, "SAVE_CARD").secret!!.substringBefore("_secret")) }
            // Drops the wallet, which is listed first, leaving the card ids in the order they were
            // saved.
            methods().paymentMethods.map { it.id }.drop(1)
        }
        // Starts the app after the cards are saved, so the screen's first load lists them.
        val activity = started.start()
        waitFor { started.route() == "homeRoute" }
        // Navigates the app's real navigator to the screen, with arguments that carry no amount.
        app.dispatcherProvider.get().navigate(PaymentMethodNavigation.buildDefaultRoute(PaymentMethodArgs("SHARING")))
        waitFor { started.route() == "paymentMethodRoute/{argumentPlaceholder}" }
        // The view model the app's factory made for the current route.
        val model = started.model(PaymentMethodViewModel::class.java)
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!

        // Three methods: the wallet and the two cards.
        waitFor { (model.uiState.value as? PaymentMethodUiState.Content)?.paymentMethods?.size == 3 }
        val loaded = model.uiState.value as PaymentMethodUiState.Content
        // The card saved last is the selected one.
        assertEquals(cards[1], loaded.selectedPaymentMethod!!.id)
        // Maps each method's id to its title, so the rows can be found by the text they show.
        val titles = loaded.paymentMethods.associate { it.id to it.title }
        // Measures on each poll, since a row only appears after a measure.
        waitFor { screens.measureAndLayoutForTest(); screens.shows(titles.getValue(cards[0])) }
        // Invokes the row's click action directly, the same action a tap would run.
        screens.row(titles.getValue(cards[0])).config[SemanticsActions.OnClick].action!!.invoke()
        // The loader's selected id changes only after the backend has taken the choice.
        waitFor { model.methodsLoader.value?.selectedPaymentMethodId == cards[0] }
        assertEquals(PaymentMethodUiState.Content.SelectedPaymentMethod(cards[0], false),
            (model.uiState.value as PaymentMethodUiState.Content).selectedPaymentMethod)

        // The second card's row is looked up again after the list reloaded.
        waitFor { screens.measureAndLayoutForTest(); screens.shows(titles.getValue(cards[1])) }
        screens.swipeToStart(screens.row(titles.getValue(cards[1])))
        // Polls the backend itself until the swiped card is no longer listed.
        waitFor { cards[1] !in methods().paymentMethods.map { it.id } }
        // The backend now lists only the wallet and the tapped card.
        assertEquals(listOf("wallet", cards[0]), methods().paymentMethods.map { it.id })
        // The screen records the swiped card's id as deleted.
        assertEquals(listOf(cards[1]), model.requestStateFlow.value)
    }
}
