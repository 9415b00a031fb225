package app.payment

import com.stripe.android.EphemeralKeyUpdateListener

/** Hands a fetched ephemeral key, or its failure (which has no detail), to the card-payment SDK's listener. */
class EphemeralKeyCallback(private val listener: EphemeralKeyUpdateListener) {
    fun onSuccess(stripeResponseJson: String) = listener.onKeyUpdate(stripeResponseJson)

    fun onFailure() = listener.onKeyUpdateFailure(0, "")
}
