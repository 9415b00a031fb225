package tormevan.app.ui.screens.rateride

import analytics.AnalyticsTracker
import android.provider.Settings
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponent2
import app.di2.HiltApplication
import dunaroll.app.R
import org.junit.ClassRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import testsupport.StandInBackend
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.resumeComposeDispatcher
import testsupport.shows
import tormevan.app.RiderApplication
import tormevan.app.features.SecondActivity
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.payment2.PaymentApi
import app.routing.encodeRouteArgument
import app.taxi.repository.TaxiRepository
import app.taxi.repository.TaxiService
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.RiderServer
import testsupport.registerRider
import vehicle.VehicleApi
import vehicle.VehicleRepository
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import testsupport.waitFor

/**
 * Rating an ended sharing ride (job 10): from rateRideRoute in the app's NavHost the stars go to the backend, the
 * rating closes, and a happy rider who hasn't rated the app is asked for a store review (rateRideGooglePlayRoute),
 * whose agreement is remembered and which then closes; view models from the app's Hilt factory. Three stars only close the rating.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RateRideViewModelTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() {
        server.stop()
        started?.pause()?.stop()?.destroy()
    }

    private var started: ActivityController<SecondActivity>? = null

    /** The rating screen of a ride the rider has just ended, as the end-ride screen opens it. */
    private fun ratingScreen(phone: String): RateRideViewModel {
        val (preferences, retrofit, navigator, users) = registerRider(url, folder.root, phone, "dev-$phone", "$phone@riders.example", "Rate Rider")
        val logout = LogoutUseCase(users, navigator)
        val vehicles = retrofit.create(VehicleApi::class.java)
        val ended = runBlocking {
            val payments = retrofit.create(PaymentApi::class.java)
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(2000, "TOPUP").secret!!.substringBefore("_secret"))
            vehicles.startManualRide(101, null, null, null)
            vehicles.endRide(13.41, 52.53, 0, 101)
        }
        val args = RateRideArgs(ended.totalPaid, ended.paymentInfo, ended.rideId, "SHARING")
        val appApi = retrofit.create(AppApi::class.java)
        return RateRideViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to encodeRouteArgument(Moshi.Builder().build().adapter(RateRideArgs::class.java).toJson(args)))),
            RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences },
            RiderSettingsRepository(appApi),
            VehicleRepository(vehicles, users, AnalyticsTracker(), logout, Dispatchers.IO, Moshi.Builder().build()),
            TaxiRepository(retrofit.create(TaxiService::class.java), logout, Moshi.Builder().build(), Dispatchers.IO),
            preferences,
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
            AnalyticsTracker(),
        ).apply { dispatcher = navigator }
    }

    /** The commands the screen sends until [count] have come. */
    private fun commands(model: RateRideViewModel, count: Int): List<NavigationCommand> {
        val commands = mutableListOf<NavigationCommand>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            model.navigator().commandChannel.tryReceive().getOrNull()?.let { commands += it }
            if (commands.size == count) break
            Thread.sleep(50)
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        model.navigator().commandChannel.tryReceive().getOrNull()?.let { commands += it }
        return commands
    }

    @Test
    @Config(application = RiderApplication::class)
    fun fiveStarsOnTheRatingScreenOpenTheStoreReviewWhichIsRemembered() {
        ShadowChoreographer.setPaused(true) // frames come as waitFor moves the clock
        resumeComposeDispatcher()
        val app = (RuntimeEnvironment.getApplication() as HiltApplication).componentManager.generatedComponent() as AppComponent2
        val users = app.databaseProvider.get()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "dev-15550951")
        val ended = runBlocking {
            users.requestSms("", "+15550951", false)
            users.register("rate@riders.example", "Rate Rider", emptyList(), null, users.verifySmsCode("", "+15550951").token!!)
            val payments = app.callProvider.get()
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(2000, "TOPUP").secret!!.substringBefore("_secret"))
            app.paymentProvider.get().startManualRide(101, null, null, null)
            app.paymentProvider.get().endRide(13.41, 52.53, 0, 101)
        }
        val activity = Robolectric.buildActivity(SecondActivity::class.java).setup().also { started = it }.get()
        val navigator = app.dispatcherProvider.get()
        fun route() = runCatching { navigator.navController.currentDestination?.route }.getOrNull()
        waitFor { route() == "homeRoute" }
        // rateRideRoute as the end of the ride opens it
        val args = RateRideArgs(ended.totalPaid, ended.paymentInfo, ended.rideId, "SHARING")
        navigator.sendEvent(NavigationCommand.NavigateTo("rateRideRoute/" + encodeRouteArgument(Moshi.Builder().build().adapter(RateRideArgs::class.java).toJson(args)), null))
        waitFor { route() == "rateRideRoute/{argumentPlaceholder}" }
        val entry = navigator.navController.currentBackStackEntry!!
        waitFor { entry.viewModelStore.keys().any { it.endsWith(RateRideViewModel::class.java.name) } }
        val model = ViewModelProvider(entry)[RateRideViewModel::class.java]
        val texts = model.rideRepository.localization().value
        val screen = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        model.onRatingValueChange(5) // what the fifth star (an icon, no text to find it by) calls
        waitFor { screen.measureAndLayoutForTest(); screen.shows(texts["feedback.submit"]) }
        screen.click(texts["feedback.submit"])

        // the rating closes and the store review's dialog asks; agreeing is remembered
        waitFor { route() == "rateRideGooglePlayRoute" && runCatching { latestDialog().shows(texts["alert.rate.submit"]) }.getOrDefault(false) }
        latestDialog().click(texts["alert.rate.submit"])
        val preferences = app.observerProvider.get()
        waitFor { runBlocking { preferences.observePreferences().first().userRatedUs } }
        assertTrue(runBlocking { preferences.observePreferences().first().userRatedUs })
        // the review flow has run: the dialog closes, back to what lay below the rating
        waitFor { route() == "homeRoute" }
        assertEquals("homeRoute", route())
    }

    @Test
    fun threeStarsOnlyCloseTheRating() {
        val model = ratingScreen("+15550952")
        model.onRatingValueChange(3)
        model.onSubmitButtonClick()

        assertEquals(listOf(NavigationCommand.PopBackStackUpTo("rateRideRoute/{argumentPlaceholder}", true)), commands(model, 1))
    }
}
