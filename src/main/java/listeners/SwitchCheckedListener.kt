package listeners

import android.widget.CompoundButton
import tormevan.app.features.map.filter.MapFilterDialog

/**
 * The map filter dialog's switch listeners by number: 1 is the parking switch, which shows or hides the parking
 * places on the map.
 */
class SwitchCheckedListener(private val id: Int, private val dialog: MapFilterDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            1 -> dialog.sharingViewModel.isAutoRefreshing.value = isChecked
        }
    }
}
