package tracking

import telemetry.Telemetry
import tormevan.app.data.user.User

/**
 * Keeps the identity that crash reports carry; each change is left as a breadcrumb of the
 * crash-reporting stand-in.
 */
object UserTracker {
    @Volatile
    var current: TrackedUser = LoggedOutUser
        private set

    fun identify(user: TrackedUser) {
        current = user
        Telemetry.getInstance().log("user: $user")
    }

    /**
     * Refreshes the name of an identified rider; a guest or no user stays as it is.
     */
    fun update(user: User) {
        val identified = current as? IdentifiedUser ?: return
        identify(identified.copy(name = user.name))
    }
}
