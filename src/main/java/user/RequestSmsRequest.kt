/*
 * Holds the values requestSms gathers and, when invoked, forwards them in this order to the API's
 * requestSms, together with the signed token built from those same values.
 */
package user

import tormevan.app.data.user.RequestSmsResponse

class RequestSmsRequest(
    val repository: UserRepositoryImpl,
    val email: String,
    val phone: String,
    val languageCode: String,
    val purpose: String,
    val deviceId: String,
    val deviceOs: String,
    val osVersion: String,
    val token: String
) : suspend () -> RequestSmsResponse {
    override suspend fun invoke(): RequestSmsResponse {
        return repository.api.requestSms(email, phone, languageCode, purpose, deviceId, deviceOs, osVersion, token)
    }
}
