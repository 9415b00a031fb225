package app.ui.textgesture

/**
 * The two ends a wheel item can be anchored to; WheelItemOffset maps each to an offset.
 */
enum class WheelDirection {
    Start,
    End,
}
