package tormevan.app.features

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.waitFor
import tormevan.app.RiderApplication

/**
 * Job 1, the start: SecondActivity starts as Android starts it, through the manifest's RiderApplication and its
 * components, against the stand-in; the first screen takes the colours of the settings the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @Test
    fun theAppStartsWithTheServedSettings() {
        val activity = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
        // The stand-in's success_gradient_color.
        val served = Color(0xFF2E7D32)
        waitFor { activity.viewModel.themeState.value.second.color10 == served }
        assertTrue(activity.application is RiderApplication)
        assertEquals(served, activity.viewModel.themeState.value.second.color10)
    }
}
