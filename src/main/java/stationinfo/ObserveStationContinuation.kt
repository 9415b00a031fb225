/*
 * Keeps the station info dialog's header in step with the station list. observeStation collects
 * the shared view model's selectedAddonIds flow, StationMatchFlow picks the entry whose id equals
 * the dialog's stationId, and StationUpdater writes that station's title and slot counts into the
 * binding. Each update also registers a click handler on the content layout, built from the
 * current station.
 */
package stationinfo

import androidx.lifecycle.lifecycleScope
import extensions.setOnDelayedClickListener
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Station
import tormevan.app.features.map.stationinfo.StationInfoDialog

object ObserveStationContinuation {

    suspend fun observeStation(dialog: StationInfoDialog) {
        val updater = StationUpdater(dialog)
        // Updates are skipped while the shown station is missing from the list
        dialog.sharingViewModel.value.selectedAddonIds.collect(
            StationMatchFlow(FlowCollector<Station?> { station -> if (station != null) updater.emit(station) }, dialog)
        )
    }


    class StationUpdater(private val dialog: StationInfoDialog) : FlowCollector<Station> {
        override suspend fun emit(station: Station) {
            val binding = dialog.binding
            binding.emptyView.text = station.title
            val localizationObj = dialog.stationViewModel.value
            val localization = localizationObj.getLocalization().localization.value

            val availSlots = localization.get("station.info.available.slots")
            val totalSlots = station.totalSlots

            // With availableSlots 3 and totalSlots 10, the subtitle reads "3/10 " followed by the
            // localized slots label.
            val newText = "${station.availableSlots}/$totalSlots $availSlots"
            binding.subtitleView.text = newText
            val lifecycleScope = dialog.viewLifecycleOwner.lifecycleScope
            var stationInfoDialogRef = dialog
            var stationRef = station
            val flow = StationVehicleUpdater(stationInfoDialogRef, stationRef, null)

            val layout = binding.contentLayout
            setOnDelayedClickListener(layout, lifecycleScope, flow)
        }
    }
}
