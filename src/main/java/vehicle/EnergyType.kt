package vehicle

/**
 * What drives a vehicle. An unknown value from the server reads as ELECTRIC (the enum adapter's
 * fallback, set up in AppComponent2).
 */
enum class EnergyType {
    ELECTRIC,
    GASOLINE,
    NONE,
}
