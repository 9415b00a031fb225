package vehiclemarker

/**
 * The tag of a vehicle's map marker: which vehicle it shows, and whether it shows the small icon of the
 * label mode instead of the vehicle's own.
 */
data class VehicleMarkerTag(
    val vehicleId: Int,
    val smallVehicleIcon: Boolean = false,
)
