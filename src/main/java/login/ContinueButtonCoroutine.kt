/*
 * Suspending callable that passes the stored email and password, with the flag true, to
 * model.validator.requestSms and returns its result.
 */
package login

import tormevan.app.ui.screens.login.LoginViewModel

class ContinueButtonCoroutine(
    private val model: LoginViewModel,
    private val email: String,
    private val password: String,
) {
    suspend operator fun invoke() =
        model.validator.requestSms(email, password, true)
}
