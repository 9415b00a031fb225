package tormevan.core.ui.screens.locationrationale

/** What the location rationale hands back: the location was granted, or the map shows the zones instead. */
enum class LocationRationaleResult {
    FitToZones,
    MoveToCurrentLocation,
}
