/*
 * A function object that reveals the vehicle card text. The headline shows only when it has text,
 * the body is shown, and the empty animation is hidden.
 */
package sharing.map.coroutines

import android.view.View
import tormevan.app.features.sharing.map.SharingVehicleCardFragment

class VehicleCardTextUpdater(
    private val sharingVehicleCardFragment: SharingVehicleCardFragment,
) : () -> Unit {
    override fun invoke() {
        sharingVehicleCardFragment.binding.headlineView.run {
            visibility = View.VISIBLE
            // This overrides the line above, so the headline ends GONE for null or empty text and
            // VISIBLE for anything else.
            visibility = if (text?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        sharingVehicleCardFragment.binding.bodyView.visibility = View.VISIBLE
        sharingVehicleCardFragment.binding.emptyAnimation.visibility = View.GONE
    }
}
