package tormevan.app.ui.screens.paymentcardadded

import com.squareup.moshi.JsonClass

/**
 * Moshi generates PaymentCardAddedArgsJsonAdapter from this class, and the property names become
 * the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class PaymentCardAddedArgs(
    /** If null, will pop to previous route and attach the result. If a string, will pop back to that
     * route. */
    val onDismissPopUpTo: String? = null

)
