/*
 * Returns the same FixedThreshold(56f) for every pair of states.
 */
package app.bottomsheet

val DefaultItemHeight: (Any, Any) -> ThresholdCalculator = {
        _, _ ->
    FixedThreshold(56f)
}
