/*
 * Holds the values verifySmsCode gathers and forwards them, with the token signed over email,
 * phone, language and device id, to the API's verifySmsCode.
 */
package user

import tormevan.app.data.user.VerifySmsCodeResponse

class VerifySmsCodeRequest(
    val repository: UserRepositoryImpl,
    val email: String,
    val phone: String,
    val languageCode: String,
    val deviceId: String,
    val token: String
) : suspend () -> VerifySmsCodeResponse {
    override suspend fun invoke(): VerifySmsCodeResponse {
        return repository.api.verifySmsCode(email, phone, languageCode, deviceId, token)
    }
}
