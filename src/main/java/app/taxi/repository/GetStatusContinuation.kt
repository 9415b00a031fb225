/*
 * Suspending callable that packs the stored token, longitude and latitude, in that order, into a
 * status request body, sends it through the repository's API and returns the successful status
 * response.
 */
package app.taxi.repository

import tormevan.app.data.taxi.TaxiGetStatusBody
import tormevan.app.data.taxi.TaxiGetStatusResponseSuccess

internal class GetStatusContinuation(
  private val repository: TaxiRepository,
  private val token: String,
  private val longitude: Double,
  private val latitude: Double
) : suspend () -> TaxiGetStatusResponseSuccess {
  override suspend fun invoke(): TaxiGetStatusResponseSuccess {
    val body = TaxiGetStatusBody(token, longitude, latitude)
    return repository.api.getStatus(body)
  }
}
