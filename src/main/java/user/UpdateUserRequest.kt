/*
 * Forwards a name and email update to the API; null values are passed through unchanged.
 */
package user

import tormevan.app.data.user.UpdateUserResponse

class UpdateUserRequest(
    val repository: UserRepositoryImpl,
    val name: String?,
    val email: String?
) : suspend () -> UpdateUserResponse {
    override suspend fun invoke(): UpdateUserResponse {
        return repository.api.updateUser(name, email)
    }
}
