/*
 * Shows the location-required alert only when a navigation result arrives under the
 * location-outdated key.
 */
package app.cydezo

import tormevan.app.ui.screens.cydezo.CydeZoViewModel

private suspend fun navigationResultCollector(
    result: app.ui.navigation.NavigationCommand.NavigationResultItem,
    model: CydeZoViewModel,
) {
    if (result.key == model.locationOutdatedResultKey) {
        model.showLocationRequiredAlert()
    }
}
