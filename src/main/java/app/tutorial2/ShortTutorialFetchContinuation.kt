/*
 * Fetches short tutorials for one vehicle and type directly through the repository's API.
 */
package app.tutorial2

import tormevan.app.data.tutorial.ShortTutorial

suspend fun TutorialRepository.fetchShortTutorials(
    vehicleId: Int,
    type: String
): ShortTutorial = api.getShortTutorials(vehicleId, type)
