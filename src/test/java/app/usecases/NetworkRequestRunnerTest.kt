/*
 * Runs NetworkRequestRunner, built over RequestWithCallback and a LogoutUseCase with a counting
 * LogoutHandler, on an Unconfined scope. It checks which callbacks fire, in what order, and which
 * navigation command each error sends. fail and run wait on the returned job. sentCommand then
 * drains the main looper and takes at most one command from the navigator's channel.
 */
package app.usecases

import account.LogoutHandler
import android.os.Looper
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import errors.NetworkException
import errors.ServerException
import errors.UnauthorizedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.core.data.ErrorResponse

/** A request run from Kotlin with named arguments: what reaches the caller and where errors navigate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkRequestRunnerTest {

    /**
     * Counts the LogoutHandler.logout calls made through the logout use case.
     */
    private var loggedOut = 0
    private val navigator = Navigator()
    private val runner = NetworkRequestRunner(
        RequestWithCallback(LogoutUseCase(object : LogoutHandler {
            override suspend fun logout() { loggedOut++ }
        }, navigator), navigator),
    )
    /**
     * Unconfined starts the request on the calling thread and keeps running it there until its
     * first suspension.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /** The command the runner sent, once the navigator's main-thread sends have run. */
    private fun sentCommand(): NavigationCommand? {
        shadowOf(Looper.getMainLooper()).idle()
        return navigator.commandChannel.tryReceive().getOrNull()
    }

    /**
     * The request throws at once; onError, when given, is passed the error.
     */
    private fun fail(error: Exception, onError: (suspend (Throwable) -> Boolean)? = null): NavigationCommand? {
        runBlocking { runner.execute(scope, request = { throw error }, onError = onError).join() }
        return sentCommand()
    }

    /**
     * Records each callback as a string so their order can be compared.
     */
    private fun run(request: suspend () -> Int): List<String> {
        val seen = mutableListOf<String>()
        runBlocking {
            runner.execute(
                scope,
                onStart = { seen += "loading" },
                request = request,
                onSuccess = { seen += "success $it" },
                onComplete = { seen += "complete" },
            ).join()
        }
        return seen
    }

    @Test
    fun resultReachesOnSuccessAndLoadingShowsOnlyWhileTheRequestWaits() {
        // A request that returns without suspending is expected to give no loading entry. A yield
        // before returning makes loading come first.
        assertEquals(listOf("success 42", "complete"), run { 42 })
        assertEquals(listOf("loading", "success 42", "complete"), run { yield(); 42 })
        // Successful runs send no navigation command.
        assertNull(sentCommand())
    }

    @Test
    fun errorsTakeTheirRoutesUnlessOnErrorHandlesThem() {
        assertEquals("noInternetRoute", (fail(NetworkException()) as NavigationCommand.NavigateTo).route)
        // A server error with a title goes to apiErrorRoute with an argument appended after the
        // slash.
        val titled = fail(ServerException(ErrorResponse(messageTitle = "Blocked", message = "Vehicle is reserved")))
        assertTrue((titled as NavigationCommand.NavigateTo).route.startsWith("apiErrorRoute/"))
        // An empty ErrorResponse falls back to generalErrorRoute.
        val bare = fail(ServerException(ErrorResponse()))
        assertEquals("generalErrorRoute", (bare as NavigationCommand.NavigateTo).route)
        // onError returning true means no command is sent.
        assertNull(fail(NetworkException(), onError = { true }))
    }

    @Test
    fun unauthorizedLogsOut() {
        // Unauthorized sends Logout and calls the handler exactly once.
        assertEquals(NavigationCommand.Logout, fail(UnauthorizedException()))
        assertEquals(1, loggedOut)
    }
}
