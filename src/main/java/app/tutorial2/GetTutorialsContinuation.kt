/*
 * Loads the main tutorials for the given flow directly from the repository's API.
 */
package app.tutorial2

import tormevan.app.data.tutorial.Tutorials

suspend fun TutorialRepository.getTutorials(flow: String): Tutorials = api.getTutorials(flow)
