package testsupport

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppComponent2
import app.di2.HiltApplication
import dunaroll.app.R
import kotlinx.coroutines.runBlocking
import mapstandin.StandInMapFragment
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import sharing.map.coroutines.SharingMapFragment
import tormevan.app.features.SecondActivity
import tormevan.app.features.map.MapFragment
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.app.features.sharing.map.SharingVehicleCardFragment
import vehiclemarker.VehicleMarkerTag

/**
 * SecondActivity started as Android starts it, through the manifest's RiderApplication and its components (the test
 * class's StandInBackend class rule has pointed the app's settings at the stand-in). Frames come as waitFor moves the
 * clock: the splash's loading bar would draw frames for ever. The activity is destroyed after the test, so that its
 * windows' Compose content does not go on animating in the tests after it.
 */
class StartedApp : ExternalResource() {
    val component get() = (RuntimeEnvironment.getApplication() as HiltApplication).componentManager.generatedComponent() as AppComponent2

    private var started: ActivityController<SecondActivity>? = null

    override fun before() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
    }

    override fun after() {
        started?.pause()?.stop()?.destroy()
    }

    /** SecondActivity started, with [link] (a deep link) as its intent's data if given; one started before is closed first. */
    fun start(link: Uri? = null): SecondActivity {
        started?.pause()?.stop()?.destroy()
        return Robolectric.buildActivity(SecondActivity::class.java, link?.let { Intent(Intent.ACTION_VIEW, it) }).setup().also { started = it }.get()
    }

    /** The route the app's NavHost shows (null before the NavHost has one). */
    fun route() = runCatching { component.dispatcherProvider.get().navController.currentDestination?.route }.getOrNull()

    /** Signs a rider up through the app's own user repository (the SMS code that the stand-in sent to the phone, then the account). */
    fun signUp(phone: String, device: String, email: String, name: String) {
        val users = component.databaseProvider.get()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, device)
        runBlocking {
            users.requestSms("", phone, false)
            val code = smsCode(System.getProperty("rider.api.url"), phone)
            users.register(email, name, emptyList(), null, users.verifySmsCode(code, phone).token!!)
        }
    }

    /**
     * A rider signed up (as [signUp]), and given what [before] sets up, opens the started app on home, the route it opens
     * on for a signed-up rider, over the map frame.
     */
    fun openOnHome(phone: String, device: String, email: String, name: String, before: () -> Unit = {}): SecondActivity {
        signUp(phone, device, email, name)
        before()
        return start().also { waitFor { route() == "homeRoute" && mapFrame(it)?.view != null } }
    }

    /** The side menu's item [title] tapped, once the map frame's Menu button has opened the menu. */
    fun openFromMenu(activity: SecondActivity, title: String) {
        val layer = mapFrame(activity)!!.requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
        waitFor { layer.shows("Menu") }
        layer.click("Menu")
        waitFor { layer.shows(title) }
        layer.click(title)
    }

    /** Money in the rider's wallet: a top-up of [cents], confirmed as the card-payment host confirms a charge. */
    fun topUp(cents: Int) = runBlocking {
        val payments = component.callProvider.get()
        payments.stripeChargeHandledIntent(payments.stripePaymentIntent(cents, "TOPUP").secret!!.substringBefore("_secret"))
    }

    /** The map frame of the started activity's fragment graph, once it is there. */
    fun mapFrame(activity: SecondActivity): MapFragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()

    /** The sharing map in the map frame's control-flow container, once it is there. */
    fun sharingMap(activity: SecondActivity) =
        mapFrame(activity)?.childFragmentManager?.findFragmentById(R.id.controlFlow) as? SharingMapFragment

    /** The app's text for [key], as its stored localization gives it (the key itself while it has none). */
    fun text(key: String) = component.analyticsProvider.get().localization.value[key]

    /** The current screen's view model, once the screen has it from the app's Hilt factory. */
    fun <T : ViewModel> model(type: Class<T>): T {
        val entry = component.dispatcherProvider.get().navController.currentBackStackEntry!!
        waitFor { entry.viewModelStore.keys().any { it.endsWith(type.name) } }
        return ViewModelProvider(entry)[type]
    }
}

/** The vehicle card that the sharing map shows, once it is there. */
fun SharingMapFragment.vehicleCard() = childFragmentManager.findFragmentById(R.id.cardContainer) as? SharingVehicleCardFragment

/**
 * Waits until the sharing map has applied both vehicles answers that its start asks for (UserObserver's and the
 * refresh's first pass) and [also] holds: the answer to a load sent before a test's step would take that step back.
 */
fun SharingMapViewModel.waitForStartLoads(also: () -> Boolean = { true }) {
    var answer: Any? = null
    var answers = 0
    waitFor { lastVehiclesResponse.let { if (it != null && it !== answer) { answer = it; answers++ } }; answers >= 2 && also() }
}

/**
 * A rider signed up through the app, with money in the wallet (and riding the vehicles [riding]), on the started app's
 * sharing map, whose vehicle [vehicle] is tapped: its card.
 */
fun StartedApp.cardOfTappedVehicle(phone: String, vehicle: Int, vararg riding: Int): SharingVehicleCardFragment {
    val app = component
    val activity = openOnHome(phone, "dev-$phone", "$phone@riders.example", "Card Rider") {
        runBlocking {
            app.observerProvider.get().saveUserFleetId(1)
            topUp(2000)
            riding.forEach { app.paymentProvider.get().startManualRide(it, null, null, null) }
        }
    }
    waitFor { sharingMap(activity)?.googleMap != null }
    val map = sharingMap(activity)!!
    // The rider's ride comes onto the map by itself: the map's refresh (GetVehiclesContinuation) asks for the rides
    // of the answer's vehicle_ids and shows their vehicles with the others.
    val markers = (map.childFragmentManager.findFragmentById(R.id.sharingMap) as StandInMapFragment).map
    fun marker() = markers.markers.firstOrNull { (it.tagValue as? VehicleMarkerTag)?.vehicleId == vehicle }
    map.viewModel.waitForStartLoads { marker() != null }
    markers.tap(marker()!!)
    waitFor { map.vehicleCard()?.view != null && map.viewModel.selectedVehicle.value?.id == vehicle }
    return map.vehicleCard()!!
}
