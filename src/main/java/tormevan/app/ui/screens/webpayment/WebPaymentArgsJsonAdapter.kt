/*
 * Converts WebPaymentArgs to and from a JSON object, using a single String adapter for all three
 * fields. Reading collects nullable locals and checks the two required ones only once the object
 * is closed, so a null value and an absent key end the same way.
 */
package tormevan.app.ui.screens.webpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// In the shape moshi-kotlin-codegen gives; url and paymentRouteId are required.
class WebPaymentArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebPaymentArgs>() {
  /**
   * Indices 0, 1 and 2 here are the branches of fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "paymentRouteId",
      "popUpToRoute")

  /**
   * This one nullable adapter lets JSON nulls through while reading, so the required fields are
   * enforced only when the WebPaymentArgs is built.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WebPaymentArgs").append(')') }

  override fun fromJson(reader: JsonReader): WebPaymentArgs {
    var url: String? = null
    var paymentRouteId: String? = null
    var popUpToRoute: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for url is not rejected here. It is reported below as missing, the same
        // as an absent key.
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> paymentRouteId = nullableStringAdapter.fromJson(reader)
        2 -> popUpToRoute = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // popUpToRoute gets null when it is absent or null, so {"url":"u","paymentRouteId":"p"} yields
    // popUpToRoute = null. It is passed explicitly, which gives the same value as the data class
    // default.
    return WebPaymentArgs(
        url = url ?: throw JsonDataException("Required value 'url' missing at ${reader.path}"),
        paymentRouteId = paymentRouteId
            ?: throw JsonDataException("Required value 'paymentRouteId' missing at ${reader.path}"),
        popUpToRoute = popUpToRoute
    )
  }

  override fun toJson(writer: JsonWriter, value: WebPaymentArgs?) {
    if (value == null) {
      // A null argument throws, so a nullable WebPaymentArgs needs nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("paymentRouteId")
    nullableStringAdapter.toJson(writer, value.paymentRouteId)
    writer.name("popUpToRoute")
    nullableStringAdapter.toJson(writer, value.popUpToRoute)
    writer.endObject()
  }
}
