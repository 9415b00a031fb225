package app.payment2

// Runs the repository's unauthorized-response handler.
suspend fun PaymentRepository.walletFetchAwaitContinuation() {
    // This is the same refresher call the Fetcher wrappers make on unauthorized responses.
    refresher.invoke()
}
