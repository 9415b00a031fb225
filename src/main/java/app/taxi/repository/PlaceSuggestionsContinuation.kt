/*
 * Suspending callable that asks the repository's API for place suggestions matching the stored
 * search phrase, passing the optional location's longitude before its latitude, and returns the
 * response.
 */
package app.taxi.repository

import android.location.Location
import tormevan.app.data.taxi.PlaceSuggestionsResponse

internal class PlaceSuggestionsContinuation(
  private val repository: TaxiRepository,
  private val phrase: String,
  private val location: Location?
) : suspend () -> PlaceSuggestionsResponse {
  override suspend fun invoke(): PlaceSuggestionsResponse {
    // Without a known location the coordinates default to 0.0
    val longitude = location?.longitude ?: 0.0
    val latitude = location?.latitude ?: 0.0
    return repository.api.placeSuggestions(phrase, longitude, latitude)
  }
}
