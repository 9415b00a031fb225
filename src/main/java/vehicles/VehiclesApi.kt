package vehicles

/**
 * The vehicles service that AppComponent2 creates from the shared Retrofit (provider id 40) and
 * the activity-retained component hands to the location repository. No caller names a request of
 * it yet.
 */
interface VehiclesApi
