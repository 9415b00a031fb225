/*
 * Turns each rider settings emission into a new theme state value.
 */
package app.inject

import tormevan.app.features.MainViewModel

suspend fun MainViewModel.observeSettings() {
    settingsFlow.riderSettings().collect { settings ->
        themeState.value = buildThemeState(settings)
    }
}
