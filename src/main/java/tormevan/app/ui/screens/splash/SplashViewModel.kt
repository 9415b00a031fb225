/*
 * Drives the splash screen. isLoading starts true, and when Container runs its start block, that
 * block keeps the localization and rider-settings flows collected and sends the user request. Only
 * a successful request clears isLoading. After that, once the localized texts have arrived, it
 * opens the navigation drawer frame and then sends the home command.
 */
package tormevan.app.ui.screens.splash

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import user.UserRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.preferences.RiderAppPreferencesRepository
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.ui.base.Container
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import app.ui.navigation.NavigateToNavigationDrawerAction
import home.HomeNavigationCommand

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val preferences: RiderAppPreferencesRepository,
    private val appScope: NetworkRequestRunner,
    private val navigator: UserRepositoryImpl,
    private val userRepository: RiderSettingsRepository,
    private val dispatcherProvider: RiderAppRepositoryImpl,
) : BaseViewModel<SplashViewModel.SplashViewState>() {

    /**
     * Starts true so the progress bar shows from the first frame. Only the onSuccess in
     * runStartupRequest sets it to false.
     */
    private val isLoadingState = MutableStateFlow(value = true)

    val isLoading: StateFlow<Boolean> = isLoadingState.asStateFlow()

    /**
     * The start block builds its own scope from the context that Container passes in, so the three
     * launches below run as children of whatever Job that context carries.
     */
    override val state = Container(
        viewModelScope,
        SplashViewState(),
        { context ->
            val scope = CoroutineScope(context)
            // collect() with no action just keeps each flow subscribed so that its upstream work
            // runs. The emitted values are not used here.
            scope.launch { dispatcherProvider.observeLocalization().collect() }
            scope.launch { userRepository.riderSettings().collect() }
            scope.launch { runStartupRequest(this) }
        },
    )

    /**
     * The request calls getUser on the field named navigator. Running the call, and any error
     * handling, is left to appScope.execute in the given scope.
     */
    fun runStartupRequest(scope: CoroutineScope) {
        appScope.execute(
            scope,
            request = { navigator.getUser() },
            onSuccess = {
                isLoadingState.value = false
                // A rider is signed in: once the app's texts are there (the map's panels read theirs once), the map
                // frame and home, as a finished sign-in opens them (GetUserSuccessHandler).
                navigator.navigator.scope.launch {
                    // Suspends until the localization flow emits a value with non-empty texts; a
                    // value that is already filled passes at once. Only then do the two navigation
                    // steps run, the drawer first and home second.
                    dispatcherProvider.localization.first { it.texts.isNotEmpty() }
                    NavigateToNavigationDrawerAction(navigator.navigator, null)(this)
                    navigator.navigator.sendEvent(HomeNavigationCommand.navigateToHome())
                }
            },
        )
    }

    /**
     * The initial state given to Container. Both fields start at their defaults: navigateToHome is
     * false and dialog is null.
     */
    data class SplashViewState(
        val navigateToHome: Boolean = false,
        val dialog: Any? = null,
    ) : Container.ContainerState
}
