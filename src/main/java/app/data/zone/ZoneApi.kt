/*
 * Declares the JSON GET request that returns all zones for one fleet, sent as fleet_id.
 */
package app.data.zone

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import tormevan.app.data.map.Zones

interface ZoneApi {
    @Headers("Accept: application/json")
    @GET("user/zones")
    suspend fun fetchZones(
        @Query("fleet_id") fleetId: Int,
    ): Zones
}
