/*
 * Reads and writes DeletePaymentMethodBody as a JSON object with Moshi. Neither field has a
 * default, so fromJson needs no bitmask or reflective constructor. It collects the two strings,
 * skipping unknown keys, and builds the object directly, while toJson writes both keys in a fixed
 * order.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeletePaymentMethodBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeletePaymentMethodBody>() {
  /**
   * Indices 0 and 1 select the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_id", "flow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethodId")

  override fun fromJson(reader: JsonReader): DeletePaymentMethodBody {
    var paymentMethodId: String? = null
    var controlFlow: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with unexpectedNull; an absent key fails only after the
        // whole object is read, with missingProperty.
        0 -> paymentMethodId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentMethodId", "payment_method_id", reader)
        1 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
            "flow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value wins, since each read overwrites the local.
    return DeletePaymentMethodBody(
        paymentMethodId = paymentMethodId ?: throw Util.missingProperty("paymentMethodId",
            "payment_method_id", reader),
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "flow", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeletePaymentMethodBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_id")
    stringAdapter.toJson(writer, value.paymentMethodId)
    writer.name("flow")
    stringAdapter.toJson(writer, value.controlFlow)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter("+"DeletePaymentMethodBody"+")"
}
