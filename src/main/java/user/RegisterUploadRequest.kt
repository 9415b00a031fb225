/*
 * Sends the multipart registration form through the repository's API, building the form again on
 * each invocation.
 */
package user

import okhttp3.MultipartBody

class RegisterUploadRequest(
    val repository: UserRepositoryImpl,
    val builder: MultipartBody.Builder
) : suspend () -> RegisterResponse {
    override suspend fun invoke(): RegisterResponse {
        return repository.api.register(builder.build())
    }
}
