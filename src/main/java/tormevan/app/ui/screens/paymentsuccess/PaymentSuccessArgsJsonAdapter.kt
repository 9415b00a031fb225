/*
 * Converts PaymentSuccessArgs to and from a JSON object with three string keys: paymentMethodId,
 * onDismissPopUpTo and title. fromJson walks the object once, matches each name against options
 * and reads its value through one shared nullable String adapter. toJson writes the three keys in
 * that same order through the same adapter.
 */
package tormevan.app.ui.screens.paymentsuccess

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// In the shape moshi-kotlin-codegen gives; every property is nullable and defaults to null, so an
// absent key and a null value build the same args.
class PaymentSuccessArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentSuccessArgs>() {
  /**
   * The positions here, 0 to 2, are the indices that the when in fromJson maps to each property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodId",
      "onDismissPopUpTo", "title")

  /**
   * A single adapter serves all three properties because they share the type String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentMethodId")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentSuccessArgs").append(')') }

  override fun fromJson(reader: JsonReader): PaymentSuccessArgs {
    var paymentMethodId: String? = null
    var onDismissPopUpTo: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentMethodId = nullableStringAdapter.fromJson(reader)
        // If a key appears twice, the last value read is kept.
        1 -> onDismissPopUpTo = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName followed by skipValue drops an unknown key together with its whole value,
          // including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentSuccessArgs(
        paymentMethodId = paymentMethodId,
        onDismissPopUpTo = onDismissPopUpTo,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentSuccessArgs?) {
    // A null args object throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("paymentMethodId")
    nullableStringAdapter.toJson(writer, value.paymentMethodId)

    writer.name("onDismissPopUpTo")
    nullableStringAdapter.toJson(writer, value.onDismissPopUpTo)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)

    writer.endObject()
  }
}
