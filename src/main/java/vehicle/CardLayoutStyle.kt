package vehicle

/**
 * How a vehicle card is laid out. An unknown value from the server reads as SIMPLE (the enum
 * adapter's fallback, set up in AppComponent2).
 */
enum class CardLayoutStyle {
    SIMPLE,
    EXTENDED,
}
