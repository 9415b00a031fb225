package tormevan.app.features.map

/** The drawer-open events, under the name the map frame's collector calls. */
fun MapViewModel.getEventsFlow() = eventsFlow
