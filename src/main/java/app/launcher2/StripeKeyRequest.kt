/*
 * Wraps the delegate's key request in fetchResource, whose result createEphemeralKey matches
 * against Result.Success.
 */
package app.launcher2

suspend fun ScopeHolder.stripeKey(apiVersion: String) =
    fetchResource { delegate.fetchStripeKey(apiVersion) }
