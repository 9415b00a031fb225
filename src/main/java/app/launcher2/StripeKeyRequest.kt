package app.launcher2

/**
 * The body is left unread here; createEphemeralKey reads it as a string.
 */
suspend fun StripeRepository.stripeKey(apiVersion: String) =
    safeApiCall { service.fetchStripeKey(apiVersion) }
