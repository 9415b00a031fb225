/*
 * Defines the states a rental view can be in: nothing to show, a form of start and end zones and
 * dates, or a vehicle card. Addon is nested here but is not itself a state; it only appears in a
 * card's list.
 */
package tormevan.app.ui.screens.home.rental

import unnamed.StateNames

sealed interface RentalUiState {
    object EmptyState : RentalUiState

    data class Addon(val id: Int, val title: String, val price: String, val selected: Boolean) {
        /** The id under the name the rental card toggles it by. */
        val addonId: Int get() = id
    }

    /**
     * Equality, hashCode and copy still compare and carry the raw int button state. Only toString
     * swaps in its name.
     */
    data class Main(
        val startZone: String,
        val endZone: String,
        val startDate: String,
        val endDate: String,
        val availableCarsButtonState: Int,
        val timezoneInfo: String
    ) : RentalUiState {
        // The button state is kept as an int and printed by its name.
        override fun toString(): String =
            "Main(startZone=$startZone, endZone=$endZone, startDate=$startDate, endDate=$endDate, " +
                "availableCarsButtonState=${StateNames.nameOf(availableCarsButtonState)}, timezoneInfo=$timezoneInfo)"
    }

    /**
     * Image, price, vehicle number and the lock flags default to null or false, so callers may
     * omit them. The loading state of the card button is an int, like the button state in Main.
     */
    data class VehicleCard(
        val status: String,
        val startZone: String,
        val endZone: String,
        val startDate: String,
        val endDate: String,
        val vehicleImageUrl: String? = null,
        val vehicleName: String,
        val vehicleDescription: String,
        val price: String? = null,
        val pricing: String,
        val addons: List<Addon>,
        val vehicleCardButtonLoading: Int,
        val vehicleNr: String? = null,
        val allowLock: Boolean = false,
        val locked: Boolean = false,
    ) : RentalUiState
}
