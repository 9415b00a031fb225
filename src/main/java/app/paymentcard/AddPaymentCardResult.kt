/*
 * A Serializable data class that carries a single controlFlow string.
 */
package app.paymentcard

import java.io.Serializable

data class AddPaymentCardResult(
    val controlFlow: String,
) : Serializable
