package home

/** The note the taxi home shows over a ride: the generic one, or the server's message. */
sealed interface RideInfo {
    object Generic : RideInfo
    data class Message(val message: String) : RideInfo
}
