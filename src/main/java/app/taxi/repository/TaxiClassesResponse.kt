package app.taxi.repository

/**
 * What the taxi classes request gives: TaxiClassesResponseSuccess, or TaxiClassesResponseError read
 * from the error body.
 */
interface TaxiClassesResponse
