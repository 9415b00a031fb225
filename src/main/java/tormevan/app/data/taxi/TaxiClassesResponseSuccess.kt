/*
 * Success payload holding TaxiClass entries, waypoints as lists of doubles, payment fields and
 * optional scheduledData; every property has a default: empty lists, null or "".
 */
package tormevan.app.data.taxi

import app.taxi.repository.TaxiClassesResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiClassesResponseSuccess(
    @Json(name = "classes")
    val classes: List<TaxiClass> = emptyList(),
    @Json(name = "waypoints")
    val waypoints: List<List<Double>> = emptyList(),
    @Json(name = "payment_method")
    val paymentMethod: String? = null,
    @Json(name = "selected_payment_method_info")
    val selectedPaymentMethodInfo: String = "",
    @Json(name = "scheduled_data")
    val scheduledData: ScheduledData? = null
) : TaxiClassesResponse
