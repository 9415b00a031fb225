/*
 * Builds the reservation and cancel-reservation view models by hand, each with a SavedStateHandle
 * holding the route argument under argumentPlaceholder. Their dialogs are drawn under AppTheme in
 * the hosted Compose rule, and buttons are clicked by their text. Each click's effect is read as
 * the NavigationCommand that the shared Navigator's commandChannel receives, in order. The texts
 * repository sits over an AppApi whose every call throws.
 */
package app.reservation.model

import android.net.Uri
import android.os.SystemClock
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.theme.content.AppTheme
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.ui.reservationcancel.buildCancelRoute
import app.ui.reservationcancel.showCancelReservationDialog
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.reservation.ReservationArgs
import tormevan.app.ui.screens.reservation.ReservationViewModel
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel
import testsupport.createHostedComposeRule

/**
 * The vehicle card's reservation dialogs, as their routes open them: their OK hands the map (homeRoute) the
 * result it waits for, under the result type's key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservationDialogTest {
    /**
     * order = 0 makes this rule the outermost, applied before any other rule.
     */
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    /**
     * A real Navigator: the view models send into its commandChannel, and sent() takes commands
     * off it one at a time.
     */
    private val navigator = Navigator()
    /**
     * Every method called on this proxied AppApi throws IllegalStateException("no call").
     */
    private val texts = RiderAppRepositoryImpl(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApi::class.java)) { _, _, _ -> error("no call") } as AppApi,
    )

    /**
     * Waits at most 5,000 ms for the next command; withTimeout throws if none comes. Each call
     * consumes one command, so the cancel test sees the close command first and then the OK
     * command.
     */
    private fun sent() = runBlocking { withTimeout(5_000) { navigator.commandChannel.receive() } }

    @Test
    fun theReservationDialogsOkHandsTheVehicleToTheMap() {
        // Encodes the argument as a route carries it: Moshi JSON, then Uri.encode.
        val json = Moshi.Builder().build().adapter(ReservationArgs::class.java).toJson(ReservationArgs(101, "Scooter 101", 15))
        val model = ReservationViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to Uri.encode(json))), texts, navigator)
        compose.setContent { AppTheme { ReservationDialog.showDialog(model) } }
        // With no texts loaded a key reads as itself.
        compose.onNodeWithText("alert.reserve.submit").performClick()
        // The result is ReservationResult(101), built from the args' first value, under the key
        // ReservationNavigationResult.
        assertEquals(
            NavigationCommand.PopBackStackUpTo("reservationRoute/{argumentPlaceholder}", true,
                NavigationCommand.NavigationResultItem("ReservationNavigationResult", ReservationResult(101), null)),
            sent(),
        )
    }

    @Test
    fun theCancelDialogsOkHandsTheMapItsResultAndCloseOnlyCloses() {
        // The value is 600,000 ms (ten minutes) ahead of elapsedRealtime, so the timer's close
        // stays far off while the test runs.
        val route = buildCancelRoute(CancelReservationArgs(SystemClock.elapsedRealtime() + 600_000)).route
        // Strips the route prefix and Uri-decodes the rest, giving the JSON for the handle.
        val argument = Uri.decode(route.substringAfter("cancelReservationRoute/"))
        val model = CancelReservationViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), texts, navigator)
        compose.setContent { AppTheme { showCancelReservationDialog(model) } }
        compose.onNodeWithText("close.button").performClick()
        assertEquals(NavigationCommand.PopBackStackUpTo("cancelReservationRoute/{argumentPlaceholder}", true), sent())
        compose.onNodeWithText("alert.reserve.cancel.submit").performClick()
        // The OK command carries a result; only that result's key is compared.
        val ok = sent() as NavigationCommand.PopBackStackUpTo
        assertEquals("CancelReservationNavigationResult", ok.result?.key)
        // The reservation's timer would close the dialog later; the test stops it.
        model.viewModelScope.cancel()
    }
}
