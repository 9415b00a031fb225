/*
 * Runs the repository's logoutAndNotify; requestSms uses it as the unauthorized handler.
 */
package user

class ReloadUserOnError(val repository: UserRepositoryImpl) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.logoutAndNotify()
    }
}
