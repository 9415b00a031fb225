package app.data.zone

import androidx.datastore.preferences.core.edit
import app.data2.RemoteSource
import app.data2.Result
import app.preferences.RiderAppPreferencesRepository
import app.preferences.ZoneUpdateBlock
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

internal class MapRepository(
    private val api: ZoneApi,
    private val fleetIdProvider: UserRepositoryImpl,
    private val clearUpdateState: RiderAppPreferencesRepository,
    private val zoneStore: ZoneDao
) : RemoteSource() {
    /**
     * Fetches the current fleet's zones, replaces the stored ones with them, and records the
     * server update time.
     */
    suspend fun getZones(): Result<List<ZoneEntity>> {
        // The language is read before the request, so the update block holds the language in
        // effect when the fetch began.
        val lang = clearUpdateState.appPreferencesFlow().first().appLanguageCode

        // On error, the stored zones and update block are left as they were and the error is
        // returned unchanged.
        return when (val result = fetchResource {
            api.fetchZones(
                fleetId = fleetIdProvider.getUserFleetId()
            )
        }) {
            is Result.Success -> {
                // Every kind is flattened into one list, in the order park, speed limit, bonus,
                // paid parking, no-park and no-go.
                val allZones = mutableListOf<ZoneEntity>()

                result.data.parkZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("ParkZone", it.id),
                            type = "ParkZone",
                            name = it.name,
                            points = it.points,
                            category = it.category,
                            workHours = it.workHours,
                            badges = it.badges,
                            maxSpeed = it.maxSpeed,
                            vehicleTypes = it.vehicleTypes,
                            vehicleSpeeds = null
                        )
                    )
                }

                result.data.speedLimitZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("SpeedLimitZone", it.id),
                            type = "SpeedLimitZone",
                            name = it.name,
                            points = it.points,
                            category = it.category,
                            workHours = it.workHours,
                            badges = it.badges,
                            maxSpeed = it.maxSpeed,
                            vehicleTypes = null,
                            vehicleSpeeds = it.vehicleTypes
                        )
                    )
                }

                result.data.bonusZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("BonusZone", it.id),
                            type = "BonusZone",
                            name = it.name,
                            points = it.points,
                            category = it.category,
                            workHours = it.workHours,
                            badges = it.badges,
                            maxSpeed = it.maxSpeed,
                            vehicleTypes = null,
                            vehicleSpeeds = it.vehicleTypes
                        )
                    )
                }

                result.data.paidParkingZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("PaidParkingZone", it.id),
                            type = "PaidParkingZone",
                            name = it.name,
                            points = it.points,
                            category = it.category,
                            workHours = it.workHours,
                            badges = it.badges,
                            maxSpeed = it.maxSpeed,
                            vehicleTypes = null,
                            vehicleSpeeds = it.vehicleTypes
                        )
                    )
                }

                result.data.noParkZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("NoParkZone", it.id),
                            type = "NoParkZone",
                            name = it.name,
                            points = it.points,
                            category = it.category,
                            workHours = it.workHours,
                            badges = it.vehicleTypes,
                            maxSpeed = it.badges,
                            vehicleTypes = null,
                            vehicleSpeeds = null
                        )
                    )
                }

                result.data.noGoZones.map {
                    allZones.add(
                        ZoneEntity(
                            id = ZoneIds.create("NoGoZone", it.id),
                            type = "NoGoZone",
                            name = it.name,
                            points = it.points,
                            category = it.category,
                            workHours = it.workHours,
                            badges = it.vehicleTypes,
                            maxSpeed = it.badges,
                            vehicleTypes = null,
                            vehicleSpeeds = null
                        )
                    )
                }

                // An empty response still clears the stored zones, since replaceZones deletes
                // before saving.
                zoneStore.replaceZones(allZones)

                // This runs only after the zones are stored. If storing throws, the previous
                // updatedAt and language stay recorded.
                clearUpdateState.getDataStore().edit(
                    ZoneUpdateBlock(result.data.updatedAt, lang)
                )

                // The caller gets the same list that was stored.
                Result.Success(allZones)
            }

            is Result.Error -> result
        }
    }
}
