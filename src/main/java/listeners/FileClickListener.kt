package listeners

import android.view.View
import stationinfo.VehicleListAdapter
import tormevan.app.data.vehicle.Vehicle

/**
 * Click listeners by number: 2 is a vehicle row of the station sheet, which hands the row's vehicle to
 * the adapter's onItemClick.
 */
class FileClickListener(private val id: Int, private val target: Any, private val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            2 -> (target as VehicleListAdapter).onItemClick(item as Vehicle)
        }
    }
}
