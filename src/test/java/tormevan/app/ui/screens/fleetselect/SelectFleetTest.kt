package tormevan.app.ui.screens.fleetselect

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.registerRider
import testsupport.waitFor
import tormevan.app.ui.screens.garravex.JoinFleetViewModel
import tormevan.core.ui.base.TextField

/** Job 23: the fleet list shows the rider's fleets; a wrong access code marks the field, a private fleet's code adds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectFleetTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun aPrivateFleetJoinedByCodeIsListed() {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550123", "dev-23", "fleet@riders.example", "Flee Tee")
        val localization = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences }
        runBlocking { users.getUser() }
        val select = SelectFleetViewModel(preferences, users, localization)
        select.viewModelScope.launch { select.viewState().collect {} }
        waitFor { select.viewState().value.fleets.size == 2 }

        val logout = LogoutUseCase(users, navigator)
        val join = JoinFleetViewModel(SavedStateHandle(), localization, navigator, NetworkRequestRunner(RequestWithCallback(logout, navigator)), users)
        join.viewModelScope.launch { join.state.collect {} }
        val commands = mutableListOf<NavigationCommand>()
        navigator.scope.launch { navigator.commandFlow.collect { commands += it } }

        fun enterAndJoin(code: String) {
            // As the screen's field does.
            Snapshot.withMutableSnapshot { join.accessCodeState = TextField(code) }
            waitFor { join.state.value.text == code }
            join.onPositiveButtonClick()
            waitFor { join.state.value.error != null || commands.isNotEmpty() }
        }
        enterAndJoin("WRONG1")
        assertEquals("No fleet has this code.", join.state.value.error)
        enterAndJoin("CAMPUS42")
        assertTrue((commands.single() as NavigationCommand.NavigateTo).route.startsWith("apiErrorRoute/"))
        waitFor { select.viewState().value.fleets.size == 3 }
        assertEquals("Campus", select.viewState().value.fleets.last().name)
    }
}
