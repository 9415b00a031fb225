package app.usecases.payment

import app.payment2.PaymentRepository
import app.usecases.NetworkRequestRunner
import user.UserRepositoryImpl

/**
 * The payment-method screen's source of payment methods, built like PaymentMethodHelper but with a
 * request runner of its own.
 */
class PaymentSource(
    val requestRunner: NetworkRequestRunner,
    val paymentRepository: PaymentRepository,
    val userRepository: UserRepositoryImpl,
)
