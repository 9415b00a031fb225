/*
 * Builds a chooser intent whose view action opens a geo URI at the selected vehicle's coordinates.
 */
package rental

import android.content.Context
import android.content.Intent
import android.net.Uri
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class ShowDirectionsAction(val viewModel: RentalHomeViewModel) : (Context) -> Intent {
    override fun invoke(context: Context): Intent {
        // Throws if the selected vehicle state is not a Vehicle, including null.
        val state: Vehicle = viewModel.selectedVehicleState.value as Vehicle
        val lat: Double = state.coordinates.latitude
        val lng: Double = state.coordinates.longitude
        // The coordinates fill both the position and the q query, as in geo:1.5,2.5?q=1.5,2.5, and
        // the chooser title is empty.
        val intent: Intent = Intent.createChooser(
            (Intent("android.intent.action.VIEW",
                Uri.parse("geo:$lat,$lng?q=$lat,$lng"))
                ), ""
        )
        return intent
    }
}
