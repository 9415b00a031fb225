/*
 * Asks the owner's taxi repository for taxi classes between the origin and destination place IDs.
 */
package app.ui.taxi

import tormevan.app.data.taxi.Place
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel

internal suspend fun confirmPlaceCoroutine(owner: ChoosePlaceOnMapViewModel, origin: Place, destination: Place) =
 owner.taxiRepository.taxiClasses(origin.placeId, destination.placeId)
