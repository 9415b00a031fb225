package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import tormevan.app.features.sharing.map.SharingMapViewModel

/**
 * The steps that the sharing map's homeRoute results (NavigationResultObserver2) hand on, written from their calls.
 * Each is built without arguments, so it captures nothing: they stand for the decompiled empty lambdas.
 */

/** Observes homeRoute's results for the map while the view is started (NavigationResultObserver). */
suspend fun NavigationResultCollector(scope: CoroutineScope, viewModel: SharingMapViewModel) =
    NavigationResultObserver2(viewModel, scope).observeNavigationResult()

/** The vehicles reload's step after the answers are applied (SharingMapViewModel.getVehicles' onRetry): nothing more. */
class FetchVehiclesCoroutine : suspend () -> Unit {
    override suspend fun invoke() {}
}

/** The vehicles reload's step when no vehicle is near a known place: nothing to show. */
object ShowErrorAction : () -> Unit {
    override fun invoke() {}
}

/** The vehicles reload's step at its first answer: nothing to reset. */
class ResetLoadingCoroutine : suspend () -> Unit {
    override suspend fun invoke() {}
}

/** The status request's step when a scanned code selects another vehicle; the insufficient-funds step sends no code. */
object VehicleStatusCallback : () -> Unit {
    override fun invoke() {}
}
