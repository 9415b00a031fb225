package tracking

/**
 * Whom crash reports and analytics are about: a guest, a signed-in rider, or nobody after logout.
 */
sealed interface TrackedUser

object GuestUser : TrackedUser

object LoggedOutUser : TrackedUser

data class IdentifiedUser(val id: String, val name: String) : TrackedUser
