package app.payment2

// Runs the repository's unauthorized-response handler.
suspend fun PaymentRepository.stripeChargeHandledIntentAwaiter() {
    // This matches the onUnauthorized lambda passed to Fetcher in PaymentRepository.
    refresher.invoke()
}
