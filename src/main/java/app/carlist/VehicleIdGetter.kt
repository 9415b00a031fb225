/*
 * Returns a vehicle's id for use as its lazy list item key.
 */
package app.carlist

import tormevan.app.data.rent.RentVehicleModel

class VehicleIdGetter : Function1<RentVehicleModel, Any> {
    override fun invoke(model: RentVehicleModel): Any {
        return model.id
    }
}
