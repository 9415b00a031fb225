package app.usecases.payment

import app.payment2.PaymentRepository
import app.usecases.NetworkRequestRunner
import user.UserRepositoryImpl

/**
 * The payment-method screen's helper: its own request runner, the payment repository and the user
 * repository. Each payment-method view model gets a new one.
 */
class PaymentMethodHelper(
    val requestRunner: NetworkRequestRunner,
    val paymentRepository: PaymentRepository,
    val userRepository: UserRepositoryImpl,
)
