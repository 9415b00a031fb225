package tormevan.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.localization.OpenAppRepository
import app.localization.OpenAppResult
import app.preferences2.AppPreferences
import app.preferences2.PreferencesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.requireAppVersion
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.waitFor

/**
 * The forced update: once the splash has stored the texts' update time, OpenAppObserver asks the stand-in
 * whether this version (6.21) may still be used, on each return to the foreground, and opens mandatoryUpdateRoute
 * only when the stand-in requires a newer one.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    private val app get() = started.component

    @After
    fun requireTheSeededVersion() {
        backend.server.requireAppVersion("6.0")
    }

    private fun route() = started.route()

    /** The process lifecycle that RiderApplication hands the observer to: Robolectric runs no manifest provider to move it. */
    private class Foreground : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Test
    fun onlyAnAppOlderThanTheServedMinimumShowsTheForcedUpdate() {
        started.start()
        // The app's observer, over the app's own open-app check, whose answers the test counts.
        val answers = mutableListOf<OpenAppResult>()
        val check = object : OpenAppRepository {
            override suspend fun openApp() = app.locationProvider.get().openApp().also { answers += it }
        }
        val foreground = Foreground()
        @Suppress("UNCHECKED_CAST")
        val preferences = app.observerProvider.get() as PreferencesRepository<AppPreferences>
        foreground.lifecycle.addObserver(OpenAppObserver(preferences, check, app.dispatcherProvider.get()))
        foreground.lifecycle.currentState = Lifecycle.State.STARTED
        waitFor { answers.size == 1 && route() == "registrationRoute" }
        assertEquals(1, answers.size)
        assertEquals("registrationRoute", route())

        backend.server.requireAppVersion("7.0")
        foreground.lifecycle.currentState = Lifecycle.State.CREATED
        foreground.lifecycle.currentState = Lifecycle.State.STARTED
        waitFor { route() == "mandatoryUpdateRoute/{argumentPlaceholder}" }
        assertEquals(2, answers.size)
        assertEquals("mandatoryUpdateRoute/{argumentPlaceholder}", route())
    }
}
