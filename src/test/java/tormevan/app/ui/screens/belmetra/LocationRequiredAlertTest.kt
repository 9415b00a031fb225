/*
 * Builds BelmeTraViewModel from a route argument made by belmeTraCommand, with an AppApi proxy, a
 * paused RiderLocationObserver and a preferences DataStore in a temporary folder. The test checks
 * that the subtitle key survives the encode-and-decode round trip. It then checks that nothing
 * navigates before any location has arrived, and that one updateLocation call leads to
 * PopBackStack on the navigator's channel.
 */
package tormevan.app.ui.screens.belmetra

import account.LogoutHandler
import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import belmetra.belmeTraCommand
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.app.location.RiderLocationObserver

/** The location-required alert (belmeTraRoute) reads its text key from the route and closes on the first fresh location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationRequiredAlertTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theAlertClosesOnTheFirstFreshLocation() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The proxy's handler throws on every method call, so the test fails if the model reaches
        // the network.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApi::class.java)) { _, _, _ -> error("no call") } as AppApi
        val logout = LogoutUseCase(object : LogoutHandler { override suspend fun logout() = Unit }, Navigator())
        val observer = RiderLocationObserver(context, LocalizationContext(context, api, logout)).apply { paused = true }
        val preferences = RiderAppPreferencesRepository().apply {
            // The DataStore file lies in the TemporaryFolder rule's directory, which is removed
            // after the test, so each run starts with empty preferences.
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "alert.preferences_pb") }
        }
        val navigator = Navigator()
        // The NavHost hands the screen its path argument decoded once.
        val argument = Uri.decode(belmeTraCommand(BelmeTraArgs("alert_use_end_current_location")).route.substringAfter("belmeTraRoute/"))
        val model = BelmeTraViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), RiderAppRepositoryImpl(api), navigator, preferences, observer)
        assertEquals("alert_use_end_current_location", model.args.subtitleLocalizationKey)

        // Under Robolectric the main looper runs only when idle() is called. This collector on
        // Dispatchers.Main therefore advances only at those points.
        val screen = CoroutineScope(Dispatchers.Main).launch { model.preferences.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        // tryReceive on an empty channel gives a failed result, and getOrNull turns that into
        // null. This proves nothing has navigated while no location has come.
        assertNull(navigator.commandChannel.tryReceive().getOrNull())

        observer.updateLocation(Location("gps").apply { latitude = 56.9; longitude = 24.1 }, false)
        shadowOf(Looper.getMainLooper()).idle()
        // Waits at most five seconds. If the pop never comes, withTimeout throws and the test
        // fails instead of hanging.
        assertEquals(NavigationCommand.PopBackStack, runBlocking { withTimeout(5_000) { navigator.commandChannel.receive() } })
        // Cancels the collector so that it does not outlive the test on the main dispatcher.
        screen.cancel()
    }
}
