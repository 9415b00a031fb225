/*
 * Serializable pair of start and end places, with a chooseStartPlace flag exposed as a Java field.
 */
package tormevan.app.ui.screens.taxiwheretogo

import java.io.Serializable
import tormevan.app.data.taxi.Place

data class TaxiWhereToGoChooseOnMapResult(
    @JvmField val chooseStartPlace: Boolean,
    val startPlace: Place,
    val endPlace: Place,
): Serializable
