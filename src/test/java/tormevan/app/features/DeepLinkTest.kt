package tormevan.app.features

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.waitFor
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * Job 29: a deep link's session answer (BranchObserver's callback) stores the linked vehicle and
 * screen; the home opens the "loyalty" screen and clears the stored screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun loyaltyLinkOpensLoyaltyAndKeepsVehicle() {
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "rider.preferences_pb") }
        }
        val observer = BranchObserver(SecondActivity(), preferences).apply { onCreate(ProcessLifecycleOwner.get()) }
        val navigator = Navigator()
        val home = HomeViewModel(navigator, preferences)
        var command: NavigationCommand? = null
        home.viewModelScope.launch { home.homeState.collect {} }
        home.viewModelScope.launch { command = navigator.commandFlow.first() }

        observer.callback.onInitFinished(JSONObject("""{"vehicle_id":"101","screen":"loyalty"}"""), null)

        waitFor { command != null }
        assertEquals("loyaltyRoute", (command as NavigationCommand.NavigateTo).route)
        waitFor { runBlocking { preferences.preferences.first() }.deepLinkScreen.isEmpty() }
        assertEquals("101", runBlocking { preferences.preferences.first() }.vehicleIdFromDeepLink)
    }
}
