/*
 * Click callback that reports the captured level's id to onLevelSelected.
 */
package unnamed

import tormevan.app.data.loyalty.LoyaltyLevel

class LoyaltyLevelClickHandler(
    val onLevelSelected: (Int) -> Unit,
    val level: LoyaltyLevel,
) : () -> Unit {
    override fun invoke() = onLevelSelected(level.id)
}
