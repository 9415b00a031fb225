/*
 * Passes the chosen start and end places to the loader together with two callbacks: a back
 * navigation and a completion action. The completion action posts true to the home route under a
 * fixed result key.
 */
package app.ui.taxi

import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import tormevan.app.ui.screens.taxiwheretogo.StartEndPlaceResult

// Loads the taxi classes for the start and end place picked on the "where to go" screen.
internal class TaxiHomeNavigationObserver(
    private val viewModel: TaxiHomeViewModel,
    private val lifecycleScope: CoroutineScope,
) {

    /**
     * Pops the back stack up to and including the where-to-go route, saving that route's state.
     */
    private fun navigateBack() {
        viewModel.rootNavigationController.navigateTo(
            NavigationCommand.PopBackStackUpTo(
                route = "taxiWhereToGo",
                inclusive = true,
                saveState = true,
            )
        )
    }

    suspend fun onStartEndPlaceResult(result: StartEndPlaceResult) {
        viewModel.taxiClassesLoader.load(
            lifecycleScope,
            result.start,
            result.end,
            ::navigateBack,
        ) {
            viewModel.rootNavigationController.setResult(
                true,
                "HomeTaxiGetClassesCompletedResult",
                "homeRoute"
            )
        }
    }
}
