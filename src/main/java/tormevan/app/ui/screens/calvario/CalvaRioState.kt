/*
 * Models the pricing sheet as either loading or a loaded result whose fields decide which sections
 * appear.
 */
package tormevan.app.ui.screens.calvario

sealed interface CalvaRioState {
    object Loading : CalvaRioState

    data class Success(
        val fees: String,
        val additionalInfo: String,
        val subscriptionApplied: Boolean,
        val subscriptionAvailable: Boolean,
        val subscriptionSubAccountId: Int?,
    ) : CalvaRioState
}
