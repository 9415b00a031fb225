/*
 * Builds LocationRationaleViewModel over a real RiderAppRepositoryImpl and a
 * RiderAppPreferencesRepository whose DataStore file sits in a temporary folder, then gives two
 * dialog answers and reads the command the Navigator emits after each. The AppApi proxy throws on
 * any method call, so the test also requires that neither answer touches the API. Each expected
 * command is NavigateUpWithResult under the location rationale result key.
 */
package tormevan.core.ui.screens.locationrationale

import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.navigation2.NavigationResultType
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Granting the location moves the caller's map to it; refusing or dismissing fits the map to the zones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationRationaleViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    // The dialog's answers reach no server: a call would fail the test.
    private val api = Proxy.newProxyInstance(AppApi::class.java.classLoader, arrayOf(AppApi::class.java)) { _, m, _ ->
        throw AssertionError("unexpected call ${m.name}")
    } as AppApi

    @Test
    fun eachAnswerHandsItsResultBack() = runBlocking {
        val navigator = Navigator()
        val model = LocationRationaleViewModel(RiderAppRepositoryImpl(api), RiderAppPreferencesRepository().apply {
            // The TemporaryFolder rule gives each test a fresh folder, so stored preferences do
            // not carry over between runs.
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "prefs.preferences_pb") }
        }, navigator)
        val key = NavigationResultType.LocationRationaleNavigationResult.getKey()

        // enableLocation is the grant path and is expected to hand back MoveToCurrentLocation.
        model.enableLocation()
        assertEquals(NavigationCommand.NavigateUpWithResult(key, LocationRationaleResult.MoveToCurrentLocation), navigator.commandFlow.first())
        // The negative button must give FitToZones rather than the current location.
        model.onNegativeButtonClick()
        assertEquals(NavigationCommand.NavigateUpWithResult(key, LocationRationaleResult.FitToZones), navigator.commandFlow.first())
    }
}
