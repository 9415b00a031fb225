/*
 * Checks that CancelReservationViewModel sends a pop of its own route once the reservation's
 * expiry passes, and not before. open builds the route argument as the screen receives it and
 * builds the view model over an AppApi proxy that throws on any call. sent drains the main looper,
 * waits for the navigator's own scope, then takes at most one command from its channel.
 */
package app.ui.reservationcancel

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.channels.ChannelResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel

/** The cancel-reservation screen closes itself when the reservation runs out, not before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CancelReservationTimerTest {

    private val navigator = Navigator()

    private fun open(expiresInMillis: Long) {
        // Expiry is an absolute time on the elapsedRealtime clock, which Robolectric's main looper
        // moves forward in idleFor.
        val route = buildCancelRoute(CancelReservationArgs(SystemClock.elapsedRealtime() + expiresInMillis)).route
        // Navigation hands the screen its path argument decoded once, as the NavHost does.
        val argument = Uri.decode(route.substringAfter("cancelReservationRoute/"))
        // Every method on this proxy throws, so the timer path must get by without any API call.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApi::class.java)) { _, _, _ -> error("no call") } as AppApi
        CancelReservationViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), RiderAppRepositoryImpl(api), navigator)
    }

    private fun sent(): NavigationCommand? {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100) // the navigator sends on its own scope
        val result: ChannelResult<NavigationCommand> = navigator.commandChannel.tryReceive()
        return result.getOrNull()
    }

    /**
     * Command expected on expiry: pop back past the route pattern, inclusive.
     */
    private val close = NavigationCommand.PopBackStackUpTo("cancelReservationRoute/{argumentPlaceholder}", inclusive = true)

    @Test
    fun closesWhenTheReservationEnds() {
        open(expiresInMillis = 30_000)
        assertNull(sent())
        // Expiry was opening time plus 30_000 ms; after 30 s the clock reaches it, so the timer
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(close, sent())
    }

    @Test
    fun anExpiredReservationClosesAtOnce() {
        // Expiry 1 s in the past: the close is sent without moving the clock.
        open(expiresInMillis = -1_000)
        assertEquals(close, sent())
    }
}
