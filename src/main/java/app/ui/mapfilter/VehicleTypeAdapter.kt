/*
 * Binds a list of vehicle type strings into toggle tiles for a map filter. Each tile shows a
 * localized name, an icon looked up by drawable name, and either selected or normal colors.
 * Selection is read from selectedVehicleTypes at bind time and again at click time. A click does
 * not change the lists here; it reports the type and the opposite of its current selection through
 * onVehicleTypeToggled. Colors are resolved in onCreateViewHolder and reused by onBindViewHolder.
 * isReadOnly is asked on every bind, and when it is true the click listener is removed and the
 * disabled overlay is shown.
 */
package app.ui.mapfilter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import colors.primaryColor
import dunaroll.app.R
import dunaroll.app.databinding.MapFilterVehicleTypeItemBinding
import tormevan.app.features.map.filter.MapFilterViewModel

class VehicleTypeAdapter(
    private val onVehicleTypeToggled: (String, Boolean) -> Unit,
    private val isReadOnly: () -> Boolean,
    private val viewModel: MapFilterViewModel
) : RecyclerView.Adapter<VehicleTypeAdapter.VehicleTypeViewHolder>() {

    var vehicleTypes = listOf<String>()
    /**
     * Starts as the same empty list as vehicleTypes. A type counts as selected if it appears here,
     * compared by string equality.
     */
    @JvmField var selectedVehicleTypes = vehicleTypes

    /** The observers' names for selectedVehicleTypes and vehicleTypes. */
    var selectedNames: List<String>
        get() = selectedVehicleTypes
        set(value) { selectedVehicleTypes = value }
    var items: List<String>
        get() = vehicleTypes
        set(value) { vehicleTypes = value }

    /**
     * These are zero until onCreateViewHolder fills them from the parent context, so binding
     * depends on creation having run first.
     */
    private var normalBackgroundColor: Int = 0
    private var selectedColor: Int = 0
    private var normalTextColor: Int = 0
    private var disabledIconColor: Int = 0

    fun isSelected(type: String): Boolean {
        return selectedVehicleTypes.any { it == type }
    }

    override fun onBindViewHolder(
        holder: VehicleTypeViewHolder,
        position: Int
    ) {
        val vehicleType = vehicleTypes[position]
        val isSelected = isSelected(vehicleType)

        val binding = holder.binding

        val title = binding.name
        // The key is built from the lowercased type, e.g. "Scooter" gives vehicle_type_scooter.
        title.text = viewModel.dialogController.localizations().value.translate("vehicle_type_${vehicleType.lowercase()}")

        // The icon drawable is looked up by name, e.g. "ic_<type>"
        val context = binding.root.context
        val drawableName = "ic_${vehicleType.lowercase()}"
        // getIdentifier returns 0 when no drawable has that name, so the icon is then hidden
        // rather than showing a stale image from a recycled holder.
        val resourceId = context.resources.getIdentifier(drawableName, "drawable", context.packageName)

        val image = binding.icon
        if (resourceId > 0)
            image.setImageResource(resourceId)
        image.isVisible = resourceId > 0

        val backgroundColor = if (isSelected) selectedColor else normalBackgroundColor
        val roundContainer = binding.background

        roundContainer.setBackgroundColor(backgroundColor)

        roundContainer.alpha = if (isSelected) 0.18f else 1f

        val textColor = if (isSelected) selectedColor else normalTextColor
        title.setTextColor(textColor)

        ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(if (isSelected) selectedColor else disabledIconColor))

        val readOnly = isReadOnly()

        if (!readOnly) {
            roundContainer.setOnClickListener {
                // Selection is read at click time, so a tile that was bound earlier still sends
                // the opposite of the current state.
                onVehicleTypeToggled.invoke(vehicleType, !this@VehicleTypeAdapter.isSelected(vehicleType))
            }
        } else
            roundContainer.setOnClickListener(null)

        binding.disabled.isVisible = readOnly
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleTypeViewHolder {
        val context = parent.context
        normalBackgroundColor = ContextCompat.getColor(context, R.color.grayLight6)
        selectedColor = primaryColor(255, context)
        normalTextColor = ContextCompat.getColor(context, R.color.gray)
        disabledIconColor = ContextCompat.getColor(context, R.color.grayLight7)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.map_filter_vehicle_type_item, parent, false)
        return VehicleTypeViewHolder(MapFilterVehicleTypeItemBinding.bind(view))
    }

    override fun getItemCount(): Int {
        return vehicleTypes.size
    }

    class VehicleTypeViewHolder(val binding: MapFilterVehicleTypeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
