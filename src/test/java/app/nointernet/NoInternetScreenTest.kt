package app.nointernet

import app.di2.AppComponent2
import app.di2.HiltApplication
import app.ui.navigation.NavigationCommand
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
import testsupport.StandInBackend
import testsupport.click
import testsupport.latestDialog
import testsupport.resumeComposeDispatcher
import testsupport.shows
import testsupport.waitFor
import tormevan.app.features.SecondActivity

/**
 * Job 27: a request that finds no network opens noInternetRoute; the app's NavHost shows the dialog with its view model
 * from the app's Hilt factory (its texts are keys until translations arrive), and OK closes it.
 */
@RunWith(RobolectricTestRunner::class)
class NoInternetScreenTest {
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
    }

    @Test
    fun okClosesTheDialog() {
        started = Robolectric.buildActivity(SecondActivity::class.java).setup()
        val navigator = app.dispatcherProvider.get()
        fun route() = runCatching { navigator.navController.currentDestination?.route }.getOrNull()
        waitFor { route() == "registrationRoute" }

        navigator.sendEvent(NavigationCommand.NavigateTo("noInternetRoute", null))
        waitFor { route() == "noInternetRoute" && latestDialog().shows("no.internet.title") }
        latestDialog().click("alert.ok")
        waitFor { route() == "registrationRoute" }
        assertEquals("registrationRoute", route())
    }
}
