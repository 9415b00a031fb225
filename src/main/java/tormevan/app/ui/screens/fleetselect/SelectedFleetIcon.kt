/*
 * Shows a check mark only on the fleet row whose id equals the selected fleet id.
 */
package tormevan.app.ui.screens.fleetselect

import androidx.compose.runtime.Composable
import app.bottomsheet.ListItemCheck
import tormevan.app.data.user.Fleet

@Composable fun SelectedFleetIcon(fleet: Fleet, selectedFleetId: Int) {
    if (fleet.id ==
        selectedFleetId
    ) {
        ListItemCheck(isSelected = true)
    }
}
