/*
 * Turns JSON text into a RegisterResponseError with the repository's Moshi, cast to
 * RegisterResponse; register passes it as the parser.
 */
package user

import parsing.parseJson
import tormevan.app.data.user.RegisterResponseError

class RegisterErrorParser(val repository: UserRepositoryImpl) : (String) -> RegisterResponse {
    override fun invoke(arg: String): RegisterResponse {
        return parseJson(repository.moshi.adapter(RegisterResponseError::class.java), arg) as RegisterResponse
    }
}
