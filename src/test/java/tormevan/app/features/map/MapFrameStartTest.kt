package tormevan.app.features.map

import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.di2.AppComponent2
import app.di2.HiltApplication
import app.ui.navigation.NavigateToNavigationDrawerAction
import dunaroll.app.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharing.map.coroutines.SharingMapFragment
import testsupport.StandInBackend
import testsupport.waitFor
import tormevan.app.features.SecondActivity

/**
 * Job 1's first screen: once a rider is signed in, SecondActivity's fragment side opens the map frame, which lists
 * the control flows the stand-in serves and shows the first one's screen (the sharing map); another flow empties it.
 */
@RunWith(RobolectricTestRunner::class)
class MapFrameStartTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @Test
    fun theMapFrameShowsTheServedFlows() {
        val activity = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
        val app = (activity.application as HiltApplication).componentManager.generatedComponent() as AppComponent2
        val users = app.databaseProvider.get()
        val navigator = app.dispatcherProvider.get()
        // A device has its id; Robolectric's has none.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "map-device")
        runBlocking {
            users.requestSms("", "+15550101", false)
            users.register("map@riders.example", "Map Rider", emptyList(), null, users.verifySmsCode("", "+15550101").token!!)
        }
        navigator.scope.launch { NavigateToNavigationDrawerAction(navigator, null)(this) }
        fun frame() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView)
            ?.childFragmentManager?.primaryNavigationFragment as? MapFragment
        waitFor { frame()?.view != null }
        val map = frame()!!
        waitFor { map.childFragmentManager.findFragmentById(R.id.controlFlow) is SharingMapFragment }
        val root = map.requireView().findViewById<ComposeView>(R.id.mapComposeView).getChildAt(0) as RootForTest
        fun texts() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        waitFor { "Taxi" in texts() }
        assertEquals(listOf("Scooters", "Rent a car", "Taxi"), texts().filter { it in setOf("Scooters", "Rent a car", "Taxi") })
        map.showControlFlow(home.ControlFlowMode.Taxi)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(map.childFragmentManager.findFragmentById(R.id.controlFlow))
    }
}
