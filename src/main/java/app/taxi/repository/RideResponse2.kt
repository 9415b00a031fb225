package app.taxi.repository

/**
 * What the taxi ride request (getRide) gives: TaxiRideResponseSuccess, or TaxiRideResponseError
 * read from the error body.
 */
interface RideResponse2
