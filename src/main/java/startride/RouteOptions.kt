package startride

import d6.n0_2

object RouteOptions : (n0_2) -> Unit 
{
    override fun invoke(options: n0_2) {
        // Sets b on the options in place, like LoyaltyPopUpInclusive.
        options.b = true
    }
}
