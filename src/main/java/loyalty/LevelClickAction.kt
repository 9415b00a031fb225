/*
 * Fetches one loyalty level per call: it builds a Fetcher from the view model's loyalty API, with
 * the API's config as cache, and returns the flow's first emission.
 */
package loyalty

import app.data2.Fetcher
import kotlinx.coroutines.flow.first
import loyaltyapi.FetchLevel
import loyaltyapi.OnLevelFetched
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel

class LevelClickAction(
    
        private val viewModel: LoyaltyViewModel,
        private val level: Int,
) 
{
    suspend operator fun invoke(): Any? {
        
                val loyaltyApi = viewModel.loyaltyApi

                val fetcher = Fetcher(
                    source = FetchLevel(loyaltyApi, level, null),
                    cache = loyaltyApi.config,
                    onFetched = OnLevelFetched(loyaltyApi, null)
                )

                // first() suspends until one value arrives, then stops collecting the flow.
                return fetcher.flow.first()
            
    }
}
