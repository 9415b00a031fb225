/*
 * Builds the loyalty screen state by combining each fetched loyalty response with the loading,
 * error and active-level flows into a StateFlow that starts as Loading and stays shared for 5
 * seconds after the last subscriber leaves. When a response's active level has an id that differs
 * from the one saved in preferences, it sends a refresh signal, runs a confetti action with the
 * level's message if there is one, and saves that id.
 */
package tormevan.app.ui.screens.loyalty

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.filterNotNull
import flows.filterResponses
import app.ui.navigation.Navigator
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.localization.RiderAppRepositoryImpl
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import app.preferences.RiderAppPreferencesRepository
import bindings.CardDependencies
import app.usecases.NetworkRequestRunner
import androidx.datastore.preferences.core.edit
import tormevan.app.data.loyalty.ActiveLevel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
class LoyaltyViewModel(
    val repository: RiderAppRepositoryImpl,
    val userRepository: Navigator,
    val loyaltyApi: CardDependencies,
    val levelSource: RiderAppPreferencesRepository,
    val clock: NetworkRequestRunner
) : ViewModel() {
    /**
     * Conflated, so unread refresh signals collapse into one and trySend never waits for space.
     */
    private val refreshEvents = Channel<Unit>(Channel.CONFLATED)

    /**
     * receiveAsFlow fans signals out, so each signal reaches only one collector.
     */
    val refreshRequests = refreshEvents.receiveAsFlow()

    val isLoading = MutableStateFlow(false)
    /**
     * Holds a resource-style Int, with null meaning no error, and is passed straight into Loaded.
     */
    val errorMessage = MutableStateFlow<Int?>(null)
    /**
     * Set from every response in onEach and fed back into combine, so Loaded carries the latest
     * response's level.
     */
    private val activeLevel = MutableStateFlow<ActiveLevel?>(null)

    /**
     * Stays at Loading until the fetcher yields a response that passes filterNotNull and
     * filterResponses, because combine waits for every source to have a value.
     */
    val loyaltyUiState =
        combine(
            app.data2.Fetcher(
                { loyaltyApi.store.fetchLoyalty() },
                loyaltyApi.config,
                onUnauthorized = { loyaltyApi.repository() }
            ).flow
                .filterNotNull()
                .filterResponses()
                .onEach { loyaltyResponse ->
                    val level = loyaltyResponse.activeLevel
                    val levelId = level?.id
                    // The level, its id and its name must all be non-null before the saved id is
                    // consulted.
                    if (level != null && levelId != null && level.name != null) {
                        // React only when the active level differs from the stored one
                        val preferences = levelSource.preferences.first()
                        if (preferences.loyaltyJoinIdForLevelFinishedDialog != levelId) {
                            val message = loyaltyResponse.activeLevel?.message
                            refreshEvents.trySend(Unit)
                            if (message != null) {
                                // Runs in its own coroutine so the flow is not held up, and is
                                // skipped when the level carries no message.
                                viewModelScope.launch { loyalty.ShowConfettiAction(this@LoyaltyViewModel, message)() }
                            }
                            viewModelScope.launch {
                                // Saves this level id under the key named for the compared
                                // preference.
                                levelSource.dataStore.edit {
                                    it[RiderAppPreferencesRepository.PreferenceKeys.loyaltyJoinIdForLevelFinishedDialogKey] = levelId
                                }
                            }
                        }
                    }
                    // Runs for every response, including ones whose level lacks an id or name, so
                    // it can set null.
                    activeLevel.value = loyaltyResponse.activeLevel
                },
            isLoading,
            errorMessage,
            activeLevel
        ) { loyaltyResponse, loading, error, activeLevel ->
            LoyaltyScreenState.Loaded(
                loyaltyResponse.tierEndsDate,
                activeLevel,
                loyaltyResponse.levels,
                loading,
                error
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            LoyaltyScreenState.Loading
        )

    init {
        // Reports a "loyalty" outcome once per ViewModel instance.
        OneSignal.sendOutcome("loyalty")
    }
}
