package app.ui.navigation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched in the navigator's scope once a rider is signed in: tells the activity to show the
 * navigation drawer (false on [Navigator.eventChannel]; true would be the blank page).
 */
class NavigateToNavigationDrawerAction(
    private val navigator: Navigator,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.eventChannel.send(false)
    }
}
