package app.payment2

// Runs the repository's unauthorized-response handler.
suspend fun PaymentRepository.setPaymentMethodAsSelectedAwaitContinuation() {
    // This is the same handler stripeCharge and stripePaymentIntent use on unauthorized responses.
    refresher.invoke()
}
