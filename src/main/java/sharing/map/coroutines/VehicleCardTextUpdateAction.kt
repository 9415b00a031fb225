/*
 * Shows the vehicle card's content in place of its loading layout, and sets the status line's
 * visibility from its text.
 */
package sharing.map.coroutines

import android.view.View
import tormevan.app.features.sharing.map.SharingVehicleCardFragment

internal class VehicleCardTextUpdateAction(
    private val fragment: SharingVehicleCardFragment,
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding
        // A null text counts as empty, so the status line is hidden.
        val statusText = binding.statusText
        // Show the status text only when it has content
        statusText.visibility =
            if (!statusText.text?.toString().isNullOrEmpty()) View.VISIBLE else View.GONE
        // Content is shown and loading is hidden on every call, whatever the status text holds.
        binding.contentLayout.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
    }
}
