package tormevan.app.ui.screens.taxiwheretogo

import java.io.Serializable
import tormevan.app.data.taxi.Place

/**
 * Both places must also be Serializable, or writing this object fails.
 */
data class TaxiWhereToGoStartEndPlaceResult(val startPlace: Place, val endPlace: Place) : Serializable

/** The name the taxi home's navigation observer (app.ui.taxi.TaxiHomeNavigationObserver) takes it under. */
typealias StartEndPlaceResult = TaxiWhereToGoStartEndPlaceResult
