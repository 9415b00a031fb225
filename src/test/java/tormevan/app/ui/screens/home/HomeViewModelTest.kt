/*
 * Checks that a screen name stored in preferences as a deep link makes the home model send one
 * navigation command to that screen, then clears the stored name. The test builds its own
 * preferences store, writes "loyalty", then starts the model with a collector on homeState. It
 * records every command from the navigator's flow. It then steps the main looper in a bounded loop
 * until a command has arrived and the stored value reads empty.
 */
package tormevan.app.ui.screens.home

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home screen (homeRoute) opens the screen that a deep link stored, once, while its state is collected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aStoredLoyaltyDeepLinkOpensTheLoyaltyScreenAndIsCleared() {
        val preferences = RiderAppPreferencesRepository().apply {
            // The store's file lives in the rule's temporary folder, so each run starts from an
            // empty store.
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "rider.preferences_pb") }
        }
        runBlocking {
            preferences.dataStore.edit { it[RiderAppPreferencesRepository.PreferenceKeys.deepLinkScreenKey] = "loyalty" }
        }
        val navigator = Navigator()
        val model = HomeViewModel(navigator, preferences)
        model.viewModelScope.launch { model.homeState.collect {} }

        val commands = mutableListOf<NavigationCommand>()
        navigator.scope.launch { navigator.commandFlow.collect { commands += it } }
        var stored = "loyalty"
        // Tries up to 100 times, 50 ms apart, so about 5 s. Each pass runs the main looper's
        // posted work.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            stored = runBlocking { preferences.observePreferences().first().deepLinkScreen }
            if (commands.isNotEmpty() && stored.isEmpty()) break
            Thread.sleep(50)
        }
        // single() fails on zero or on several commands.
        val open = commands.single() as NavigationCommand.NavigateTo
        assertEquals("loyaltyRoute", open.route)
        assertEquals("", stored)
        // The empty value written back opens nothing more.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, commands.size)
        // Single-top keeps a second copy of the screen off the back stack.
        assertTrue(open.navOptions!!.shouldLaunchSingleTop())
    }
}
