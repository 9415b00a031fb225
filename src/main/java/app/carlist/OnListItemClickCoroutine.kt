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
