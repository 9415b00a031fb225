/*
 * Binds one fleet to a selection callback, so invoking it reports that fleet's id.
 */
package tormevan.app.ui.screens.fleetselect

import tormevan.app.data.user.Fleet

class FleetSelectClickAction(
    val onSelect: (Int?) -> Unit,
    val fleet: Fleet,
) : () -> Unit {
    override fun invoke() {
        onSelect(fleet.id)
    }
}
