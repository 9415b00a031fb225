package session

import kotlinx.coroutines.CoroutineScope

/**
 * The signed-in session: a scope for the work it launches and the listeners registered on it.
 * UserRepositoryImpl ends it on logout.
 */
class ActiveSession(val scope: CoroutineScope) {
    val listeners: MutableList<() -> Unit> = mutableListOf()

    companion object {
        @Volatile
        var current: ActiveSession? = null
    }
}
