package app.util

/**
 * Keys of the zone table. Zone ids are unique only within their kind, so the stored key joins the
 * kind and the id ("ParkZone-11").
 */
object ZoneIds {
    fun create(type: String, id: Int): String = "$type-$id"
}
