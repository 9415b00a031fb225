package app.ui.taxi

import kotlinx.coroutines.CoroutineScope
import tormevan.app.data.taxi.Place
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideController
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import tormevan.app.ui.screens.taxiwheretogo.StartEndPlaceResult

// The taxi home's members under the names that TaxiHomeNavigationObserver reads.

internal val StartEndPlaceResult.start get() = startPlace

internal val StartEndPlaceResult.end get() = endPlace

internal val TaxiHomeViewModel.rootNavigationController get() = navigator

internal val TaxiHomeViewModel.taxiClassesLoader get() = mapState

/** Asks for the classes and prices of the route from [start] to [end] (RequestTaxiRideController.requestTaxiClasses). */
internal fun RequestTaxiRideController.load(
    scope: CoroutineScope,
    start: Place,
    end: Place,
    onSuccess: () -> Unit,
    onFinished: () -> Unit,
) = requestTaxiClasses(scope, start, end, onSuccess, onFinished)
