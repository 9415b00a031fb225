package app.payment2

// Runs the repository's unauthorized-response handler.
suspend fun PaymentRepository.deletePaymentMethodAwaitContinuation() {
    // This is the same call the Fetcher wrappers make on an unauthorized response.
    refresher.invoke()
}
