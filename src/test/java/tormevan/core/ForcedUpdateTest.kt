package tormevan.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.di2.AppComponent2
import app.di2.HiltApplication
import app.localization.OpenAppRepository
import app.localization.OpenAppResult
import app.preferences2.AppPreferences
import app.preferences2.PreferencesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.requireAppVersion
import testsupport.StandInBackend
import testsupport.resumeComposeDispatcher
import testsupport.waitFor
import tormevan.app.features.SecondActivity

/**
 * Job 1, the forced update: once the splash has stored the texts' update time, OpenAppObserver asks the stand-in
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

    private val app get() = (RuntimeEnvironment.getApplication() as HiltApplication).componentManager.generatedComponent() as AppComponent2

    private var started: ActivityController<SecondActivity>? = null

    @Before
    fun framesFollowTheClock() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
    }

    @After
    fun destroy() {
        started?.pause()?.stop()?.destroy()
        backend.server.requireAppVersion("6.0")
    }

    private fun route() = runCatching { app.dispatcherProvider.get().navController.currentDestination?.route }.getOrNull()

    /** The process lifecycle that RiderApplication hands the observer to: Robolectric runs no manifest provider to move it. */
    private class Foreground : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Test
    fun onlyAnAppOlderThanTheServedMinimumShowsTheForcedUpdate() {
        started = Robolectric.buildActivity(SecondActivity::class.java).setup()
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
