package tormevan.app.ui.screens.scancode

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import dunaroll.app.R
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.flow.urlDecode
import org.junit.Assert.assertTrue
import sharing.map.coroutines.SharingMapFragment
import tormevan.app.features.sharing.map.SharingVehicleCardFragment
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.composeRoot
import testsupport.nodes
import testsupport.waitFor

/**
 * Jobs 6 and 7 from the start: the sharing map's scan button opens scanCodeRoute as the button opens it; a code typed
 * on the screen's sheet goes back to home, the map's route, as the scan result. Robolectric has no camera: the typed
 * code is the path that runs. The screens' view models come from the app's Hilt factory. The map then selects the
 * vehicle with that code and moves its camera there, and the card's start button opens the start of the ride.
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
        // A rider who can pay: the code's status answer would otherwise ask for a payment method.
        val activity = started.openOnHome("+15550611", "dev-61", "sc@riders.example", "Sc Code") { started.topUp(2000) }
        fun sharingMap() = started.mapFrame(activity)?.childFragmentManager?.findFragmentById(R.id.controlFlow) as? SharingMapFragment
        waitFor { sharingMap()?.googleMap != null && sharingMap()!!.binding.scanButton.isShown }
        sharingMap()!!.binding.scanButton.performClick()
        waitFor { started.route() == "scanCodeRoute/{argumentPlaceholder}" }
        val navigator = started.component.dispatcherProvider.get()
        assertTrue(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!.urlDecode().contains("\"isFromScanButton\":true"))
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        fun field() = screens.nodes().firstOrNull { SemanticsActions.SetText in it.config }
        waitFor { screens.measureAndLayoutForTest(); field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("101"))
        waitFor { screens.measureAndLayoutForTest(); field()!!.config.getOrNull(SemanticsProperties.EditableText)?.text == "101" }
        // the keyboard's Done
        field()!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        waitFor { started.route() == "homeRoute" }
        // the map takes the result off home's saved state (QrCodeBackStackObserver): the stand-in finds vehicle 101 by
        // its code, the map selects it and moves the camera to it
        waitFor { sharingMap()?.viewModel?.selectedVehicleId?.value == 101 }
        waitFor { sharingMap()!!.googleMap!!.cameraPosition.target.latitude == 52.530 }
        // The scanned vehicle's card: its start button opens the start of the ride for it.
        fun card() = sharingMap()!!.childFragmentManager.findFragmentById(R.id.cardContainer) as? SharingVehicleCardFragment
        waitFor { card()?.view != null && card()!!.binding.name.text.toString() == "Scooter 101" }
        card()!!.binding.startRide.performClick()
        waitFor { started.route() == "startRideRoute/{argumentPlaceholder}" }
        assertTrue(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!.contains("101"))
    }
}
