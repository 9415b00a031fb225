package app.data.zone

import kotlinx.coroutines.flow.Flow
import tormevan.app.data.map.ZoneEntity

interface ZoneDao {
    val zones: Flow<List<ZoneEntity>>
    suspend fun saveZones(zones: List<ZoneEntity>)
    suspend fun deleteAllZones()

    // Drops the stored zones before saving the new ones
    suspend fun replaceZones(zones: MutableList<ZoneEntity>) {
        // If saveZones throws after this, the deletion has already happened and is not undone
        // here.
        deleteAllZones()
        saveZones(zones)
    }
}
