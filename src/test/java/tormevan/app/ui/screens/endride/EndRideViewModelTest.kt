package tormevan.app.ui.screens.endride

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.endride.nav.EndRideResult
import app.flow.MediaFormats
import app.payment2.PaymentApi
import app.routing.encodeRouteArgument
import app.tutorial2.TutorialApi
import app.tutorial2.TutorialRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.ui.navigation.ToastManager
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubserver.RiderServer
import testsupport.registerRider
import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.cydezo.CydeZoViewModel
import tormevan.app.ui.screens.cydezo.PhotoUploader
import testsupport.waitFor
import tormevan.app.ui.screens.rateride.RateRideArgs
import user.UserRepositoryImpl
import vehicle.VehicleApi
import vehicle.VehicleRepository

/**
 * Ending a sharing ride (job 9): the end-ride screen's and the parking-photo screen's view models end
 * the ride on the backend, which charges the fare, leave the ended vehicle for home and open the
 * rating with what was paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EndRideViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    private class Rider(val retrofit: Retrofit, val navigator: Navigator, val users: UserRepositoryImpl, val logout: LogoutUseCase) {
        val context = RuntimeEnvironment.getApplication()
        val vehicles = VehicleRepository(retrofit.create(VehicleApi::class.java), users, AnalyticsTracker(), logout, Dispatchers.IO,
            Moshi.Builder().build())
        val locations = RiderLocationObserver(context, LocalizationContext(context, retrofit.create(AppApi::class.java), logout))
        val runner = NetworkRequestRunner(RequestWithCallback(logout, navigator))
        val app = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java))
    }

    /** A rider with money in the wallet, riding scooter 101 (started on the start-ride screen's backend), and home below the screen. */
    private fun riding(phone: String): Rider {
        val (preferences, retrofit, navigator, users) = registerRider(url, folder.root, phone, "dev-$phone", "$phone@riders.example", "End Rider")
        val rider = Rider(retrofit, navigator, users, LogoutUseCase(users, navigator))
        rider.app.preferences = preferences
        runBlocking {
            val payments = retrofit.create(PaymentApi::class.java)
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(2000, "TOPUP").secret!!.substringBefore("_secret"))
            retrofit.create(VehicleApi::class.java).startManualRide(101, null, null, null)
        }
        val navController = NavHostController(rider.context)
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.graph = navController.createGraph(startDestination = "homeRoute") { composable("homeRoute") {} }
        navigator.navController = navController
        return rider
    }

    private fun args() = SavedStateHandle(mapOf("argumentPlaceholder" to
        encodeRouteArgument("""{"controlFlow":"SHARING","vehicleId":101,"title":"Scooter 101","cydeZoTexts":[]}""")))

    /** The rating the screen opens once the ride has ended. */
    private fun rating(navigator: Navigator): RateRideArgs {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val command = navigator.commandChannel.tryReceive().getOrNull()
            if (command is NavigationCommand.NavigateTo) {
                assertTrue(command.route.startsWith("rateRideRoute/"))
                return Moshi.Builder().build().adapter(RateRideArgs::class.java)
                    .fromJson(MediaFormats.urlDecode(command.route.substringAfter("rateRideRoute/")))!!
            }
            Thread.sleep(50)
        }
        throw AssertionError("the rating was not opened")
    }

    private fun wallet(rider: Rider) = runBlocking {
        rider.retrofit.create(PaymentApi::class.java).paymentMethods(PaymentMethodsBody("SHARING", null)).paymentMethods[0].title
    }

    @Test
    fun endingTheRideChargesTheFareAndOpensTheRating() {
        val rider = riding("+15550901")
        val model = EndRideViewModel(args(), TutorialRepository(rider.retrofit.create(TutorialApi::class.java), rider.logout, Dispatchers.IO),
            rider.locations, rider.vehicles, rider.navigator, rider.app, rider.runner, RiderSettingsRepository(rider.retrofit.create(AppApi::class.java)))

        assertEquals("Wallet €21.00", wallet(rider))
        // endRideRoute's end button: the settings ask for no fresh location, so the ride ends at once
        runBlocking { model.endRide(ContextLambda(rider.context)) }
        val rating = rating(rider.navigator)
        // Unlock 1.00 and one minute 0.25, taken from the wallet.
        assertEquals(RateRideArgs("€1.25", rating.paymentInfo, rating.rideId, "SHARING"), rating)
        assertEquals("Wallet €19.75", wallet(rider))
        assertEquals(EndRideResult(101, "SHARING"), rider.navigator.navController.getBackStackEntry("homeRoute").savedStateHandle.get<EndRideResult>("EndRideNavigationResult"))
        assertEquals(false, model.isLoading.value)
    }

    @Test
    fun theParkingPhotosEndTheRideAndOpenTheRating() {
        val rider = riding("+15550902")
        // cydeZoRoute as the end-ride screen opens it for a vehicle that asks for one parking photo
        val photoArgs = SavedStateHandle(mapOf("argumentPlaceholder" to
            encodeRouteArgument("""{"controlFlow":"SHARING","vehicleId":101,"cydeZoTexts":[["The whole scooter"]]}""")))
        val model = CydeZoViewModel(photoArgs, rider.app, RiderSettingsRepository(rider.retrofit.create(AppApi::class.java)), rider.locations,
            rider.runner, rider.vehicles, ToastManager())
        model.dispatcher = rider.navigator

        // the camera wrote the photo: it is the step's, and the last step shows the done button
        model.onImageSaved(File(folder.root, "park.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
        waitFor { model.stateFlow().value.showDoneButton }
        assertEquals(listOf(File(folder.root, "park.jpg")), model.photosFlow.value)
        runBlocking { model.uploadPhotos(PhotoUploader(rider.context)) }
        assertEquals("€1.25", rating(rider.navigator).totalPaid)
        assertEquals("Wallet €19.75", wallet(rider))
    }
}
