package tormevan.app.ui.screens.rateride

import analytics.AnalyticsTracker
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
import tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel

/**
 * Rating an ended sharing ride (job 10): the rate-ride view model sends the stars and the comment
 * to the backend, closes the rating, and asks a happy rider who hasn't rated the app for a store
 * review.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RateRideViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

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
    fun fiveStarsCloseTheRatingAndAskForAStoreReview() {
        val model = ratingScreen("+15550951")
        model.onRatingValueChange(5)
        model.onCommentValueChange("Smooth ride")
        model.onSubmitButtonClick()

        val commands = commands(model, 2)
        assertEquals(NavigationCommand.PopBackStackUpTo("rateRideRoute/{argumentPlaceholder}", true), commands[0])
        assertEquals("rateRideGooglePlayRoute", (commands[1] as NavigationCommand.NavigateTo).route)
        assertEquals(2, commands.size)
    }

    @Test
    fun threeStarsOnlyCloseTheRating() {
        val model = ratingScreen("+15550952")
        model.onRatingValueChange(3)
        model.onSubmitButtonClick()

        assertEquals(listOf(NavigationCommand.PopBackStackUpTo("rateRideRoute/{argumentPlaceholder}", true)), commands(model, 1))
    }

    @Test
    fun agreeingToTheStoreReviewIsRememberedAndTheDialogCloses() {
        val model = ratingScreen("+15550953")
        // rateRideGooglePlayRoute's dialog, as dv/ViewModelComponentImpl builds its view model
        val review = RateRideGooglePlayViewModel(model.rideRepository, model.navigator(), model.analyticsTracker)
        review.onPositiveButtonClick()
        assertTrue(review.isLoadingFlow.value)
        val preferences = model.analyticsTracker
        waitFor { runBlocking { preferences.observePreferences().first().userRatedUs } }
        assertTrue(runBlocking { preferences.observePreferences().first().userRatedUs })

        // the review has run: the dialog closes, back to the promo-code sharing below it
        review.onDismissRequest()
        assertEquals(listOf(NavigationCommand.PopBackStackUpTo("rateRideGooglePlayRoute", true)), commands(model, 1))
    }
}
