package app.taxi.repository

/**
 * What the taxi status request gives: TaxiGetStatusResponseSuccess, or TaxiGetStatusResponseError
 * read from the error body.
 */
interface DataRepositoryImpl
