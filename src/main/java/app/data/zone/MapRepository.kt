/*
 * Fetches every zone category for the user's fleet, flattens them into one list of ZoneEntity rows
 * tagged with their category, replaces the local zone store with that list and saves the server's
 * update time in preferences. getZones is the only entry point and runs these steps in a fixed
 * order: read the language, call the API, write the store, then write the timestamp. An error
 * Result from fetchResource is returned unchanged, and in that case nothing is written.
 */
package app.data.zone

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.data2.RemoteSource
import app.data2.Result
import app.preferences.RiderAppPreferencesRepository
import app.preferences.SaveZoneUpdateTimestampAction
import user.UserRepositoryImpl
import app.util.ZoneIds
import kotlinx.coroutines.flow.first
import tormevan.app.data.map.BonusZone
import tormevan.app.data.map.NoGoZone
import tormevan.app.data.map.NoParkZone
import tormevan.app.data.map.PaidParkingZone
import tormevan.app.data.map.ParkZone
import tormevan.app.data.map.SpeedLimitZone
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.map.Zones

/**
 * clearUpdateState has two roles: getZones reads the app language from its preferences flow and
 * writes the update timestamp through its dataStore.
 */
class MapRepository(
    private val api: ZoneApi,
    private val fleetIdProvider: UserRepositoryImpl,
    private val clearUpdateState: RiderAppPreferencesRepository,
    private val zoneStore: ZoneDao
) : RemoteSource() {
    suspend fun getZones(): Result<List<ZoneEntity>> {
        // Only the first emitted preferences value is taken, before the request, so the saved
        // timestamp carries the language in effect when the fetch began.
        val lang = clearUpdateState.preferences.first().appLanguageCode

        // The API call runs inside fetchResource, and its Result picks the branch; the fleet id is
        // looked up again inside that block on every call.
        return when (val result = fetchResource {
            api.fetchZones(
                fleetId = fleetIdProvider.getUserFleetId()
            )
        }) {
            is Result.Success -> {
                // Categories are appended in a fixed order (park, speed limit, bonus, paid
                // parking, no-park, no-go), and the store and the caller both receive the list in
                // that order.
                val allZones = mutableListOf<ZoneEntity>()

                // map is used only for its side effect, and its list of add results is discarded.
                // The category string is passed both to ZoneIds.create and as type, so renaming a
                // category means changing both places in every block.
                result.data.parkZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("ParkZone", it.id),
                            type = "ParkZone",
                            area = it.area,
                            color = it.color,
                            priority = it.priority,
                            workHours = it.workHours,
                            badge = it.badge,
                            data = it.data,
                            vehicleTypes = it.vehicleTypes,
                            timezone = it.timezone
                        )
                    )
                }

                // Speed limit zones follow the same pattern, with the eight source fields copied
                // unchanged.
                result.data.speedLimitZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("SpeedLimitZone", it.id),
                            type = "SpeedLimitZone",
                            area = it.area,
                            color = it.color,
                            priority = it.priority,
                            workHours = it.workHours,
                            badge = it.badge,
                            data = it.data,
                            vehicleTypes = it.vehicleTypes,
                            timezone = it.timezone
                        )
                    )
                }

                result.data.bonusZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("BonusZone", it.id),
                            type = "BonusZone",
                            area = it.area,
                            color = it.color,
                            priority = it.priority,
                            workHours = it.workHours,
                            badge = it.badge,
                            data = it.data,
                            vehicleTypes = it.vehicleTypes,
                            timezone = it.timezone
                        )
                    )
                }

                result.data.paidParkingZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("PaidParkingZone", it.id),
                            type = "PaidParkingZone",
                            area = it.area,
                            color = it.color,
                            priority = it.priority,
                            workHours = it.workHours,
                            badge = it.badge,
                            data = it.data,
                            vehicleTypes = it.vehicleTypes,
                            timezone = it.timezone
                        )
                    )
                }

                result.data.noParkZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("NoParkZone", it.id),
                            type = "NoParkZone",
                            area = it.area,
                            color = it.color,
                            priority = it.priority,
                            workHours = it.workHours,
                            badge = it.badge,
                            data = it.data,
                            vehicleTypes = it.vehicleTypes,
                            timezone = it.timezone
                        )
                    )
                }

                // No-go zones come last. A category with an empty list adds nothing, so a response
                // whose six lists are all empty leaves allZones empty.
                result.data.noGoZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("NoGoZone", it.id),
                            type = "NoGoZone",
                            area = it.area,
                            color = it.color,
                            priority = it.priority,
                            workHours = it.workHours,
                            badge = it.badge,
                            data = it.data,
                            vehicleTypes = it.vehicleTypes,
                            timezone = it.timezone
                        )
                    )
                }

                // The default replaceZones deletes all stored zones before saving, so zones the
                // server stopped returning are dropped, and an empty list empties the store.
                zoneStore.replaceZones(allZones)

                // The timestamp comes from the response's updatedAt rather than the device clock;
                // the action goes to edit as a suspend transform over MutablePreferences, with
                // null as its third argument.
                clearUpdateState.dataStore.edit(
                    SaveZoneUpdateTimestampAction(result.data.updatedAt, lang, null) as suspend (MutablePreferences) -> Unit
                )

                // The returned list is the same one just passed to the store.
                Result.Success(allZones)
            }

            is Result.Error -> result
        }
    }
}
