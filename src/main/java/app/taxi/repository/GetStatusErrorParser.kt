package app.taxi.repository

import parsing.parse as parseError
import tormevan.app.data.taxi.TaxiGetStatusResponseError

/**
 * Parses the JSON error body of a status request.
 */
internal class GetStatusErrorParser(private val repository: TaxiRepository) : Function1<String, DataRepositoryImpl> {
  override fun invoke(json: String): DataRepositoryImpl {
    // Asks the converter for the TaxiGetStatusResponseError adapter on each call, then parses the
    // raw error JSON.
    return repository.converter.adapter(TaxiGetStatusResponseError::class.java).parseError(json)
  }
}
