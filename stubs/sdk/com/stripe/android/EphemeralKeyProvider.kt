/*
 * Stand-in for the card-payment SDK's ephemeral-key interfaces (its Android SDK is not served by a
 * reachable registry): the app's provider fetches a customer's key from the rider backend and hands
 * the answer, or the failure, to the listener.
 */
package com.stripe.android

fun interface EphemeralKeyProvider {
    fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener)
}

interface EphemeralKeyUpdateListener {
    fun onKeyUpdate(stripeResponseJson: String)

    fun onKeyUpdateFailure(responseCode: Int, message: String)
}
