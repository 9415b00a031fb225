package app.taxi.repository

/**
 * What a taxi ride request gives: TaxiRequestRideResponseSuccess, or TaxiRequestRideResponseError
 * read from the error body.
 */
interface RequestRideResponse
