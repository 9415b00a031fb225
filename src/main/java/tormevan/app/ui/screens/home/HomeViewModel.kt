/*
 * Exposes the rider's preferences and a home-screen text state to the UI, and passes the
 * notification-permission choices on to functions in the home package. Those calls run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package tormevan.app.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import home.HomeStateCollector
import app.ui.navigation.Navigator
import app.preferences.AppPreferencesImpl
import app.preferences.RiderAppPreferencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

class HomeViewModel(
    val dataSource: Navigator,
    val rentalRepository: RiderAppPreferencesRepository,
) : ViewModel() {
    val rentalFlow: Flow<AppPreferencesImpl> = rentalRepository.observePreferences()
    /**
     * The upstream starts from an empty string, and its values pass through a HomeStateCollector
     * built around this view model. Sharing stops 5000 ms after the last collector leaves, and the
     * UI sees an empty string until a value arrives.
     */
    val homeState: StateFlow<String> = MutableStateFlow("").let { initialState -> initialState.transformLatest(HomeStateCollector(this, null)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), "") }

    /** The rider refused notifications for good: the screen stops asking. */
    fun setNeverAskAgainPostNotificationPermission() {
        viewModelScope.launch { home.setNeverAskAgainPostNotificationPermission(this@HomeViewModel) }
    }

    /** Notifications were allowed again: a later refusal may be asked about anew. */
    fun resetNeverAskAgainPostNotificationPermission() {
        viewModelScope.launch { home.resetNeverAskAgainPostNotificationPermission(this@HomeViewModel) }
    }
}
