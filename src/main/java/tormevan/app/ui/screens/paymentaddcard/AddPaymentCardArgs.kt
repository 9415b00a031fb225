/*
 * Card-adding arguments read through Moshi codegen, where only controlFlow is required.
 */
package tormevan.app.ui.screens.paymentaddcard

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class AddPaymentCardArgs(
  val onDismissPopUpTo: String? = null,
  val message: String? = null,
  val controlFlow: String,
)
