package loyalty

import d6.n0_2

object LoyaltyPopUpInclusive : (n0_2) -> Unit {
    override fun invoke(options: n0_2) {
        // Sets b on the passed options in place; returns nothing.
        options.b = true
    }
}
