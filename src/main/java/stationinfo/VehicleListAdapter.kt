/*
 * Shows a station's vehicles as rows in a RecyclerView. onCreateViewHolder inflates the row
 * layout, checks that each expected child view exists and wraps them in a binding.
 * onBindViewHolder fills a row from one vehicle: its title layout, subtitle, energy icon and
 * remote image. The vehicles list is replaced from outside, and getItemCount and binding read it
 * directly.
 */
package stationinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.StationItemBinding as VehicleItemBinding
import dunaroll.app.R
import extensions.dpToPx
import listeners.FileClickListener
import tormevan.app.data.vehicle.Vehicle
import vehicle.CardLayoutStyle
import vehicle.EnergyType
import bindings.ViewLookup

class VehicleListAdapter(
    val onItemClick: (Vehicle) -> Unit
) : RecyclerView.Adapter<VehicleViewHolder>() {

    /**
     * Whoever assigns this must notify the adapter afterwards, or bound positions may no longer
     * match the list size.
     */
    var vehicles: List<Vehicle> = emptyList()


    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicle = vehicles[position]

        // A vehicle with energy type NONE shows only the centered title; any other type shows the
        // title and subtitle pair instead.
        val energyEmpty = vehicle.energyType == EnergyType.NONE
        val energyNotEmpty = !energyEmpty

        holder.binding.stationTitle.visibility = if (energyNotEmpty) View.VISIBLE else View.GONE
        holder.binding.stationSubtitle.visibility =
            if (energyNotEmpty) View.VISIBLE else View.GONE
        holder.binding.stationTitleCentered.visibility =
            if (energyEmpty) View.VISIBLE else View.GONE

        // A null name is shown as empty text in both title views.
        val cleanName = vehicle.name ?: ""

        holder.binding.stationTitle.text = cleanName
        holder.binding.stationTitleCentered.text = cleanName

        // EXTENDED takes precedence: model null and brand "X" gives " • X". For other non-NONE
        // types the model alone is used.
        holder.binding.stationSubtitle.text = when {
            vehicle.cardStyle == CardLayoutStyle.EXTENDED -> "${vehicle.model ?: ""} • ${vehicle.brand ?: ""}"
            vehicle.energyType != EnergyType.NONE -> vehicle.model
            else -> ""
        }

        // The params are read once, their width is changed in the energy branches and they are
        // reassigned below, so the new width takes effect; NONE leaves the width as it was.
        val layoutParams = holder.binding.stationIcon.layoutParams
        when (vehicle.energyType) {
            EnergyType.ELECTRIC -> {
                // Any battery state other than "FULL" or "LOW", null included, falls back to the
                // mid icon.
                val icon = when (vehicle.batteryState) {
                    "FULL" -> R.drawable.ic_battery_active_full
                    "LOW" -> R.drawable.ic_battery_active_low
                    else -> R.drawable.ic_battery_active_mid
                }
                holder.binding.stationIcon.visibility = View.VISIBLE
                holder.binding.stationIcon.setImageResource(icon)
                layoutParams.width =
                    dpToPx(14f, holder.binding.stationIcon.context).toInt()
            }

            EnergyType.GASOLINE -> {
                holder.binding.stationIcon.visibility = View.VISIBLE
                holder.binding.stationIcon.setImageResource(R.drawable.ic_vehicle_battery_icon)
                layoutParams.width =
                    dpToPx(13f, holder.binding.stationIcon.context).toInt()
            }

            EnergyType.NONE -> holder.binding.stationIcon.visibility = View.GONE
            else -> {}
        }
        holder.binding.stationIcon.layoutParams = layoutParams

        val imageUrl = vehicle.imageUrl

        val vehicleImage = holder.binding.stationVehicleImage

        // The view's tag holds the Disposable of its last image request. Disposing it stops a
        // pending load on a recycled row from later overwriting the placeholder.
        if (imageUrl.isNullOrEmpty()) {
            (vehicleImage.getTag(R.id.stationVehicleImage) as? Disposable)?.dispose()
            vehicleImage.setImageResource(R.drawable.skooter)
        } else {
            val loader = Coil.imageLoader(vehicleImage.context)
            val request = ImageRequest.Builder(vehicleImage.context).apply {
                data(imageUrl)
                target(vehicleImage)
            }.build()
            // The returned Disposable is stored so that a later bind of this view can cancel it.
            vehicleImage.setTag(R.id.stationVehicleImage, loader.enqueue(request))
        }

        // A new listener is set on each bind so that a click refers to the vehicle now in this
        // row.
        holder.binding.root.setOnClickListener(FileClickListener(2, this, vehicle))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VehicleViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.map_station_info_dialog_vehicle_list_item, parent, false)
        val resources = view.resources
        // Fails fast with the resource name of the missing ID when the inflated layout lacks an
        // expected child.
        val requireView = { id: Int ->
            ViewLookup.findChildViewById(id, view) ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(
                    id
                )
            )

        }
        // These two views are only checked for presence and are not kept in the binding.
        requireView(R.id.bottomBarrier)
        requireView(R.id.stationDivider)
        val stationIcon: ShapeableImageView = requireView(R.id.stationIcon) as ShapeableImageView
        val stationSubtitle: TextView = requireView(R.id.stationSubtitle) as TextView
        val stationTitle: TextView = requireView(R.id.stationTitle) as TextView
        val stationTitleCentered: TextView = requireView(R.id.stationTitleCentered) as TextView
        val stationVehicleImage: ImageView = requireView(R.id.stationVehicleImage) as ImageView
        // The cast requires the layout's root to be a ConstraintLayout; otherwise creating the
        // holder throws.
        return VehicleViewHolder(
            VehicleItemBinding(
                view as ConstraintLayout,
                stationIcon,
                stationSubtitle,
                stationTitle,
                stationTitleCentered,
                stationVehicleImage
            )
        )
    }

    override fun getItemCount(): Int = vehicles.size
}
