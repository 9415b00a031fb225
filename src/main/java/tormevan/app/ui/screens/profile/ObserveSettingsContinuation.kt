/*
 * Suspends for as long as the settings flow emits, applying each settings value to the screen
 * state.
 */
package tormevan.app.ui.screens.profile

internal suspend fun ProfileViewModel.ObserveSettingsContinuation() {
    settingsRepository.observeSettings().collect { settings ->
        reduce(null, RiderSettingsStateUpdate(settings))
    }
}
