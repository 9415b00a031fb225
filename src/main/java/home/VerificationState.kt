package home

sealed class VerificationState {
    object Reservation : VerificationState()
    object AddBalance : VerificationState()
    object StartVerification : VerificationState()
    /**
     * createdElapsedRealtime holds SystemClock.elapsedRealtime() milliseconds, so the countdown
     * survives wall-clock changes.
     */
    data class VerificationInProgress(
        val secondsLeftWhenCreated: Int,
        val createdElapsedRealtime: Long
    ) : VerificationState()
    data class NightMode(val text: String) : VerificationState()
    object NotOperating : VerificationState()
    /** The rider's ID is verified: rentals may be booked. */
    object Verified : VerificationState()
    /** The rider may not rent yet: the verification level reached, and the server's note on it. */
    data class NotEligible(val level: Int, val note: String?) : VerificationState()
}
