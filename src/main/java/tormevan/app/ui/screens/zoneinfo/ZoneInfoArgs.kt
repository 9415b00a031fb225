package tormevan.app.ui.screens.zoneinfo

import com.squareup.moshi.JsonClass
/**
 * Only data may be omitted, and it then defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ZoneInfoArgs(
    val id: String,
    val type: String,
    val workHours: List<List<Int>>,
    val timezone: String,
    val data: String? = null
) {
    /** The zone's type, as the zone info sheet names it. */
    val zoneType: String get() = type

    /** The zone's value (speed limit, bonus or price), as the sheet names it. */
    val value: String? get() = data
}
