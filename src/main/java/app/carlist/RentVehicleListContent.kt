/*
 * Renders one VehicleCard per rent vehicle in a lazy list, keyed by VehicleIdGetter; each card's
 * selection callback passes that vehicle's id to onSelect.
 */
package app.carlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import tormevan.app.data.rent.RentVehicleModel

class RentVehicleListContent(
    val models: List<RentVehicleModel>,
    val onSelect: Function1<Int, Unit>,
    val selectedIndex: Int?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // One item per vehicle, keyed by the vehicle id
        scope.items(models, key = VehicleIdGetter(), contentType = NullVehicleMapper()) { m ->
            val selectCb: Function1<RentVehicleModel, Unit> = { vehicle -> onSelect(vehicle.id) }
            // Selection compares ids: a selectedIndex of 7 highlights the vehicle whose id is 7,
            // and null highlights none.
            val isSelected = (selectedIndex != null) && selectedIndex == m.id
            VehicleCard(m, selectCb, isSelected)
        }
    }
}
