/*
 * Serializes SetPaymentMethodAsSelectedBody to its two-key JSON object and parses it back, using
 * one String adapter for both ids. fromJson reads the keys in any order, skips all others and
 * builds the body only when both ids were seen with non-null values.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes SetPaymentMethodAsSelectedBody as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class SetPaymentMethodAsSelectedBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetPaymentMethodAsSelectedBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_id", "customer_id")

  /**
   * Both ids go through this one non-null String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentMethodId")

  override fun toString(): String = "GeneratedJsonAdapter(SetPaymentMethodAsSelectedBody)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): SetPaymentMethodAsSelectedBody {
    var paymentMethodId: String? = null
    var customerId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated payment_method_id key overwrites the earlier value; a null value throws.
        0 -> paymentMethodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodId", "payment_method_id", reader)
        1 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId", "customer_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run left to right, so when both keys are absent the error names
    // payment_method_id.
    return SetPaymentMethodAsSelectedBody(paymentMethodId = paymentMethodId ?: throw Util.missingProperty("paymentMethodId", "payment_method_id", reader), customerId = customerId ?: throw Util.missingProperty("customerId", "customer_id", reader))
  }

  override fun toJson(writer: JsonWriter, value: SetPaymentMethodAsSelectedBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These key names must match the options list so that a body written here can be read back by
    // fromJson.
    writer.name("payment_method_id")
    stringAdapter.toJson(writer, value.paymentMethodId)
    writer.name("customer_id")
    stringAdapter.toJson(writer, value.customerId)
    writer.endObject()
  }
}
