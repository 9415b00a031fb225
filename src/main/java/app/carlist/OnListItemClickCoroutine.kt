package app.carlist

import tormevan.app.ui.screens.carlist.CarListViewModel

/**
 * Reports the tapped list position together with the zones, dates and addons taken from args.
 */
suspend fun CarListViewModel.onListItemClick(
    position: Int,
): Any? {
    return carsTracker.customerClickModelFromList(
        startZoneId = args.startZoneId,
        endZoneId = args.endZoneId,
        startDate = args.startDate,
        endDate = args.endDate,
        carPosition = position,
        selectedAddons = args.selectedAddons,
    )
}

/** The request of a tap on the car at [position]: its model details (onListItemClick). */
class OnListItemClickCoroutine(private val model: CarListViewModel, private val position: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = model.onListItemClick(position)
}
