/*
 * Suspending callable that fetches the zone list from the repository's API and returns it
 * unchanged.
 */
package app.taxi.repository

import tormevan.app.data.taxi.TaxiZonesResponse

internal class GetZonesContinuation(private val repository: TaxiRepository) :
    suspend () -> TaxiZonesResponse {
  override suspend fun invoke(): TaxiZonesResponse {
    return repository.api.getZones()
  }
}
