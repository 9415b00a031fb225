package account

/**
 * Ends the rider's session: UserRepositoryImpl clears the user, the session and the stored token.
 */
interface LogoutHandler {
    suspend fun logout()
}
