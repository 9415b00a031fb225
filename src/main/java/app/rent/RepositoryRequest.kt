package app.rent

/**
 * What a booking gives: BookVehicleResponseSuccess, or BookVehicleResponseError read from the error
 * body.
 */
interface RepositoryRequest
