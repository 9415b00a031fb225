package app.ui.mapfilter

import tormevan.app.features.map.filter.MapFilterDialog

class SelectedItemToggle(private val dialog: MapFilterDialog) : (String, Boolean) -> Unit {
    override fun invoke(name: String, isChecked: Boolean) {
        val currentList =
            dialog.sharingViewModel.activeZoneIds.value
        // A new collection is built and assigned back, so the stored value is never mutated in
        // place.
        val newList = if (isChecked) {
            currentList + name
        } else {
            currentList - name
        }
        dialog.sharingViewModel.activeZoneIds.value =
            newList
        // The list shows the choice at once (as Clear all does), and the next tap reads it back.
        dialog.adapter.selectedNames = newList
        dialog.adapter.notifyDataSetChanged()
    }
}
