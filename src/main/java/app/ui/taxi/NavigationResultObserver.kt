/*
 * Collects the nav controller's back stack entries for as long as the calling coroutine runs. Only
 * home and payment entries are passed on, and each call gets a new flag.
 */
package app.ui.taxi

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

class NavigationResultObserver(
    private val model: TaxiHomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val closeFlag = Ref.BooleanRef()
        // The navController must already be set, because `!!` throws otherwise.
        model.navigator.navController!!.currentBackStackEntryFlow.collect(
            collector = RouteFilterCollector(
                upstream = NavigationResultCollector(
                    closeFlag = closeFlag,
                    model = model,
                    scope = scope
                )
            )
        )
    }
}
