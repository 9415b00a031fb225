package rental

import tormevan.app.data.rent.RentZonesResponse
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import zones.MapZone

// Populate zones into ViewModel

class GetZonesApply(private val model: RentalHomeViewModel, private val zoneId: String) {
    suspend operator fun invoke(response: RentZonesResponse) {
        // Copies the list, so the response list is not mutated.
        val list = ArrayList<MapZone>(response.zones)
        model.zones.value = list
        model.query = zoneId

        // A zone is auto-selected only when the first list holds exactly one, and that id is used
        // for both ends.
        if (response.zones.size == 1) {
            val zone = response.zones.first()
            val id = zone.id
            model.selectedRentZone.value = RentalZones(id, id)
        }
    }
}
