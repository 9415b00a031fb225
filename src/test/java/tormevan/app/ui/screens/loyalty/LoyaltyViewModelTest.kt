/*
 * Builds the loyalty view model by hand from a newly registered rider's preferences, repositories
 * and request runner, and keeps a collector on its state. It then polls until the state is loaded,
 * and again until the stored join id for the level dialog reaches the expected value.
 */
package tormevan.app.ui.screens.loyalty

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import bindings.CardApi
import bindings.CardDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.registerRider

/** The loyalty screen's state: the rider's level comes from the backend and its id is remembered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyViewModelTest {
    /**
     * The backend rule serves the registration and the loyalty calls.
     */
    @get:Rule
    val backend = StandInServer()

    @Test
    fun aNewRiderIsShownTheFirstLevelAndItIsRemembered() {
        // Destructured in component order: preferences, retrofit, navigator and user store.
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550102", "dev-2", "bo@riders.example", "Bo Park")
        // The logout use case is shared by the card dependencies and the request runner.
        val logout = LogoutUseCase(users, navigator)
        val model = LoyaltyViewModel(
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
            navigator,
            CardDependencies(retrofit.create(CardApi::class.java), logout, Dispatchers.IO),
            preferences,
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
        )
        // A collector, as a shown screen would have, so the state flow keeps producing values
        // during the test.
        model.viewModelScope.launch { model.loyaltyUiState.collect {} }

        // Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each time
        // so that work posted to the main thread runs.
        var state: LoyaltyScreenState = model.loyaltyUiState.value
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = model.loyaltyUiState.value
            if (state is LoyaltyScreenState.Loaded) break
            Thread.sleep(50)
        }
        // Throws a ClassCastException if the loop ended without a loaded state.
        state as LoyaltyScreenState.Loaded
        assertEquals("Bronze", state.activeLevel?.name)
        assertEquals(listOf("Bronze", "Silver", "Gold"), state.levels.map { it.name })
        // The join id is written after loading, so it gets its own poll of up to 40 tries (about 2
        // seconds).
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { preferences.preferences.first() }.loyaltyJoinIdForLevelFinishedDialog == 1) break
            Thread.sleep(50)
        }
        // Reads the stored preferences once more, so the assertion also fails when the loop ran
        // out.
        assertEquals(1, runBlocking { preferences.preferences.first() }.loyaltyJoinIdForLevelFinishedDialog)
    }
}
