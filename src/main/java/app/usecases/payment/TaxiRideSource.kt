package app.usecases.payment

import app.ui.navigation.Navigator

/**
 * The taxi-ride source a RentalLocationSource and the taxi ride controller are built with.
 */
class TaxiRideSource(
    val navigator: Navigator,
)
