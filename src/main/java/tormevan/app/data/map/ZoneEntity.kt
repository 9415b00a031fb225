package tormevan.app.data.map

import androidx.room.Entity
import androidx.room.PrimaryKey
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge
import java.time.Instant
import java.time.ZoneId

/**
 * One stored map zone (a row of the ZoneEntity table, written and read by ZoneDaoImpl). type is
 * the zone kind ("ParkZone", "NoGoZone", ...); workHours holds [start, end) pairs in seconds of
 * the week, in the zone's timezone; an empty list means always open.
 */
@Entity
data class ZoneEntity(
    @PrimaryKey val id: String,
    val type: String,
    val area: Area,
    val color: String?,
    val priority: Int,
    val vehicleTypes: List<String>,
    val workHours: List<List<Int>>,
    val timezone: String,
    val badge: ZoneBadge?,
    val data: String?,
) {
    companion object {
        /**
         * Seconds since Monday 00:00 of the week that now falls in, on the clock of timezone (the
         * unit of workHours).
         */
        fun secondOfWeek(timezone: String, now: Instant): Int {
            val local = now.atZone(ZoneId.of(timezone))
            return (local.dayOfWeek.value - 1) * 24 * 60 * 60 + local.toLocalTime().toSecondOfDay()
        }
    }
}
