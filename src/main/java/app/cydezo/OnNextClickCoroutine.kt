/*
 * Reads the first non-null rider settings, then refreshes the location, or shows the
 * location-required alert when location is required but the user does not confirm or location is
 * disabled.
 */
package app.cydezo

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

internal suspend fun onNextClickCoroutine(
    model: CydeZoViewModel,
    confirm: () -> Boolean,
) {
    val riderSettings = model.riderSettingsRepository!!.settings().filterNotNull().first()
    if (riderSettings.requireLocation) {
        if (confirm()) {
            // A null enabled value counts as disabled, since only true passes.
            if (model.locationTracker.isEnabled.value == true) {
                model.refreshLocation()
            } else {
                model.showLocationRequiredAlert()
            }
        } else {
            model.showLocationRequiredAlert()
        }
    } else {
        model.refreshLocation()
    }
}
