package stationinfo

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Station
import tormevan.app.features.map.stationinfo.StationInfoDialog

// Emits the station shown in the dialog, or null when the list doesn't contain it
class StationMatchFlow(val downstream: FlowCollector<Station?>, val dialog: StationInfoDialog) : FlowCollector<List<Station>> {
    override suspend fun emit(value: List<Station>) {
        var matchedStation: Station? = null
        val stationId = dialog.stationViewModel.value.stationId


        // The first station whose id matches wins; an empty list or no match leaves null, which is
        // still passed on.
        for (element in value) {
            if (stationId == element.id) {
                matchedStation = element
                break
            }
        }

        downstream.emit(matchedStation)

    }
}
