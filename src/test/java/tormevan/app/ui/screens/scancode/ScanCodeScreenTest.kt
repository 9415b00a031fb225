package tormevan.app.ui.screens.scancode

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.core.view.children
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dunaroll.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.flow.urlDecode
import testsupport.type
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.composeRoot
import testsupport.dialogShows
import testsupport.latestDialog
import testsupport.nodes
import testsupport.shows
import testsupport.vehicleCard
import testsupport.waitFor
import testsupport.waitForStartLoads

/**
 * From the start: the sharing map's scan button opens scanCodeRoute as the button opens it, which asks a
 * new rider for the camera permission and, granted, shows the camera's preview; a code typed on the screen's sheet goes
 * back to home, the map's route, as the scan result. Robolectric has no camera: the typed code is the path that runs.
 * The screens' view models come from the app's Hilt factory. The map then selects the vehicle with that code and moves
 * its camera there, and the card's start button opens the start of the ride; a code of no vehicle shows the stand-in's
 * refusal.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class ScanCodeScreenTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun aTypedCodeGoesBackToTheMapAsTheScanResult() {
        // A rider who can pay: the code's status answer would otherwise ask for a payment method. The rider has let the
        // app notify and locate them: an activity asks one set of permissions at a time, and Robolectric answers none.
        val activity = started.openOnHome("+15550611", "dev-61", "sc@riders.example", "Sc Code") {
            started.topUp(2000)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        waitFor { started.sharingMap(activity)?.googleMap != null && started.sharingMap(activity)!!.binding.scanButton.isShown }
        // the map's start loads come in first: a later one would take the selection back
        started.sharingMap(activity)!!.viewModel.waitForStartLoads()
        val navigator = started.component.dispatcherProvider.get()
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        fun typeCode(code: String, opened: () -> Unit = {}) {
            started.sharingMap(activity)!!.binding.scanButton.performClick()
            waitFor { started.route() == "scanCodeRoute/{argumentPlaceholder}" }
            assertTrue(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!.urlDecode().contains("\"isFromScanButton\":true"))
            opened()
            // the new screen's field: the last screen's, with the last code, may be still on its way out
            fun field() = screens.nodes().firstOrNull { SemanticsActions.SetText in it.config &&
                it.config.getOrNull(SemanticsProperties.EditableText)?.text.let { text -> text.isNullOrEmpty() || text == code } }
            waitFor { screens.measureAndLayoutForTest(); field() != null }
            field()!!.type(code)
            waitFor { screens.measureAndLayoutForTest(); field()!!.config.getOrNull(SemanticsProperties.EditableText)?.text == code }
            // the keyboard's Done
            field()!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        }
        fun View.previews(): Boolean = this is PreviewView && isShown || this is ViewGroup && children.any { it.previews() }
        // a code that belongs to no vehicle: the stand-in refuses it, and the map shows its message
        typeCode("999") {
            // the scanner asks the new rider for the camera; granted, it shows the camera's preview under its frame
            waitFor { screens.measureAndLayoutForTest(); shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true }
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
            assertFalse(activity.window.decorView.previews())
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            waitFor { screens.measureAndLayoutForTest(); activity.window.decorView.previews() }
            assertTrue(activity.window.decorView.previews())
        }
        waitFor { started.route() == "apiErrorRoute/{argumentPlaceholder}" && dialogShows("This code belongs to no vehicle.") }
        assertTrue(latestDialog().shows("This code belongs to no vehicle."))
        navigator.navController.popBackStack()
        typeCode("101")
        waitFor { started.route() == "homeRoute" }
        assertEquals("homeRoute", started.route())
        // the map takes the result off home's saved state (QrCodeBackStackObserver): the stand-in finds vehicle 101 by
        // its code, the map selects it and moves the camera to it
        waitFor { started.sharingMap(activity)?.viewModel?.selectedVehicleId?.value == 101 }
        assertEquals(101, started.sharingMap(activity)!!.viewModel.selectedVehicleId.value)
        waitFor { started.sharingMap(activity)!!.googleMap!!.cameraPosition.target.latitude == 52.530 }
        // The scanned vehicle's card: its start button opens the start of the ride for it.
        waitFor { started.sharingMap(activity)!!.vehicleCard()?.view != null && started.sharingMap(activity)!!.vehicleCard()!!.binding.name.text.toString() == "Scooter 101" }
        started.sharingMap(activity)!!.vehicleCard()!!.binding.startRide.performClick()
        waitFor { started.route() == "startRideRoute/{argumentPlaceholder}" }
        assertTrue(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!.contains("101"))
    }
}
