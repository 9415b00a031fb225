package app.payment2

// Runs the repository's unauthorized-response handler.
suspend fun PaymentRepository.paymentMethodsAwaitContinuation() {
    // This matches the onUnauthorized lambda the repository gives each Fetcher.
    refresher.invoke()
}
