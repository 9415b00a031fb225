package tormevan.app.ui.screens.loyalty

import tormevan.app.data.loyalty.ActiveLevel
import tormevan.app.data.loyalty.LoyaltyLevel

/** What the loyalty screen shows: nothing yet, or the programme with its loading and error flags. */
sealed interface LoyaltyScreenState {
    object Loading : LoyaltyScreenState

    data class Loaded(
        val tierEndsDate: String?,
        val activeLevel: ActiveLevel?,
        val levels: List<LoyaltyLevel>,
        val isLoading: Boolean,
        val errorMessage: Int?,
    ) : LoyaltyScreenState
}
