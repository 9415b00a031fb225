/*
 * Refreshing tutorials here consists only of invoking the repository's logoutUseCase.
 */
package app.tutorial2

suspend fun TutorialRepository.refreshTutorials() {
        logoutUseCase()
}
