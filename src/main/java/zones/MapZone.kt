package zones

/** A zone the rental map draws: a rent zone or one of the fleet's zone kinds, with the vehicle types it is for. */
interface MapZone {
    val vehicleTypes: List<String>
}
