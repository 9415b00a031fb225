package zones

import java.io.Serializable

/** What the rent-select-location screen hands back: the zone picked, as the pick-up or the return zone. */
class ZoneSelectResult(@JvmField val zoneId: Int, @JvmField val isPickup: Boolean) : Serializable
