package app.usecases.payment

import app.ui.navigation.Navigator

/**
 * The location source of the rental, sharing, start-ride, taxi and vehicle-card view models; each
 * gets its own, over a TaxiRideSource of its own.
 */
class RentalLocationSource(
    val navigator: Navigator,
    val taxiRideSource: TaxiRideSource,
)
