package tormevan.app.features

import android.provider.Settings
import androidx.compose.ui.graphics.Color
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppComponent2
import app.di2.HiltApplication
import dunaroll.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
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
import testsupport.resumeComposeDispatcher
import testsupport.waitFor
import tormevan.app.RiderApplication
import tormevan.app.features.map.MapFragment

/**
 * Job 1, the start: SecondActivity starts as Android starts it, through the manifest's RiderApplication and its
 * components, against the stand-in. The splash loads the served settings (the first screen takes their colours) and
 * asks for the rider: with none it goes on to the registration, with one to home and the map frame.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    private val app get() = (RuntimeEnvironment.getApplication() as HiltApplication).componentManager.generatedComponent() as AppComponent2

    /**
     * The splash's loading bar animates for ever; with Robolectric's choreographer running frames as soon as they are
     * asked for, starting the activity would draw frames for ever. Frames come as the clock is moved on (waitFor).
     */
    @Before
    fun framesFollowTheClock() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
    }

    private var started: ActivityController<SecondActivity>? = null

    private fun start(): SecondActivity = Robolectric.buildActivity(SecondActivity::class.java).setup().also { started = it }.get()

    /** Its windows' Compose content would go on animating in the tests after this one. */
    @After
    fun destroy() {
        started?.pause()?.stop()?.destroy()
    }

    private fun route() = runCatching { app.dispatcherProvider.get().navController.currentDestination?.route }.getOrNull()

    @Test
    fun withNoRiderTheSplashOpensTheRegistration() {
        val activity = start()
        assertTrue(activity.application is RiderApplication)
        // The stand-in's success_gradient_color.
        val served = Color(0xFF2E7D32)
        waitFor { activity.viewModel.themeState.value.second.color10 == served && route() == "registrationRoute" }
        assertEquals(served, activity.viewModel.themeState.value.second.color10)
        assertEquals("registrationRoute", route())
    }

    @Test
    fun aSignedUpRiderGoesHomeOnTheMapFrame() {
        val users = app.databaseProvider.get()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "dev-start")
        runBlocking {
            users.requestSms("", "+15550101", false)
            users.register("open@riders.example", "Open Rider", emptyList(), null, users.verifySmsCode("", "+15550101").token!!)
        }
        val activity = start()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView) as NavHostFragment
        fun frame() = navHost.childFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()
        waitFor { route() == "homeRoute" && frame()?.view != null }
        assertEquals("homeRoute", route())
        assertNotNull(frame()?.view)
        assertEquals("Open Rider", users.currentUser.value?.name)
    }
}
