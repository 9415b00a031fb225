package app.usecases.payment

import app.ui.navigation.Navigator

/**
 * The location source of the rental, sharing, start-ride, taxi and vehicle-card view models; each
 * gets its own, over a TaxiRideSource of its own.
 */
class RentalLocationSource(
    val navigator: Navigator,
    val taxiRideSource: TaxiRideSource,
) {
    /** The rental steps' analytics events (a booking or start that needs a payment method); AnalyticsTracker records them. */
    fun track(category: String, message: String?, label: String?, value: Long?) =
        analytics.AnalyticsTracker().track(category, message, label, value)
}
