package rental

import tormevan.app.data.rent.RentZonesResponse
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

// Populate zones into ViewModel

class GetZonesApply(private val model: RentalHomeViewModel, private val zoneId: String) {
    suspend operator fun invoke(response: RentZonesResponse) {
        // Copies the first list, then appends the other five in fixed order, so the response lists
        // are not mutated.
        val list = ArrayList(response.a)
        list.addAll(response.b)
        list.addAll(response.c)
        list.addAll(response.d)
        list.addAll(response.e)
        list.addAll(response.f)
        model.zoneList.value = list
        model.query = zoneId

        // A zone is auto-selected only when the first list holds exactly one, and that id is used
        // for both ends.
        if (response.a.size == 1) {
            val zone = response.a.first()
            val id = zone.a
            model.selectedRentZone.value = RentalZones(id, id)
        }
    }
}
